package com.example.Command;

/**
 * The activity that hosts the command screens; AppUpdater takes its context as one.
 */
public interface CommandHost {
}
