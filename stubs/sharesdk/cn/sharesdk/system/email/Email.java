// Stand-in for ShareSDK (not served by any registry): the Email platform's name.
package cn.sharesdk.system.email;

public final class Email {
    public static final String NAME = "Email";
}
