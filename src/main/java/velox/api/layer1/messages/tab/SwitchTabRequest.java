/*
 * An immutable request to switch to the tab of an instrument alias, optionally also activating its
 * window. Instances come only from the static factories because the constructor is private.
 * Equality and hashing use both fields, so two requests for the same alias differ when
 * activateWindow differs.
 */
package velox.api.layer1.messages.tab;

import java.util.Objects;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public final class SwitchTabRequest {
    private final String alias;
    private final boolean activateWindow;

    private SwitchTabRequest(String alias, boolean activateWindow) {
        // A null alias fails here with NullPointerException, so equals can call alias.equals
        // without a null check.
        this.alias = Objects.requireNonNull(alias);
        this.activateWindow = activateWindow;
    }

    /**
     * The one-argument form defaults activateWindow to true.
     */
    public static SwitchTabRequest of(String alias) {
        return new SwitchTabRequest(alias, true);
    }

    public static SwitchTabRequest of(String alias, boolean activateWindow) {
        return new SwitchTabRequest(alias, activateWindow);
    }

    public String alias() {
        return alias;
    }

    public boolean activateWindow() {
        return activateWindow;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SwitchTabRequest that) {
            return alias.equals(that.alias)
                    && activateWindow == that.activateWindow;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(alias, activateWindow);
    }

    @Override
    public String toString() {
        return "SwitchTabRequest(" +
                "alias='" + alias + "', " +
                "activateWindow=" + activateWindow +
                ")";
    }
}
