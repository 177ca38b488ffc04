// Stand-in for the AIHelp SDK (not served by any registry): the push service a token belongs to, by its number.
package net.aihelp.config.enums;

public final class PushPlatform {

    public final int value;

    private PushPlatform(int value) {
        this.value = value;
    }

    public static PushPlatform fromValue(int value) {
        return new PushPlatform(value);
    }
}
