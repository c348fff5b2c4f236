#!/usr/bin/env bash
# The start: runs the stand-in platform server on the sample data, then boots the app under
# Robolectric as a device would (StartExample), which prints the texts of the screen the app reaches
# and saves a PNG of it to target/start-screen.png.
set -eu
cd "$(dirname "$0")"
port=${PORT:-8090}
java stubs/server/PlatformServer.java "$port" stubs/server/sample-data.json &
server=$!
trap 'kill $server' EXIT
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false -Ddagps.server=http://127.0.0.1:$port/
