// Working replacement for versionchecklib's UI data (obfuscated name c.a.d, as the app calls it):
// the offered update's download url (a), content text (b) and title (c); b() and d() read the
// content and the title back.
package com.allenliu.versionchecklib.c.a;

public class d {
    String downloadUrl;
    String content;
    String title;

    public static d a() {
        return new d();
    }

    public d a(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public d b(String content) {
        this.content = content;
        return this;
    }

    public d c(String title) {
        this.title = title;
        return this;
    }

    public String b() {
        return content;
    }

    public String d() {
        return title;
    }
}
