/*
 * The result of a tab switch, either Success or NoSuchTab, read through match. Each variant calls
 * the one Visitor method for its own type and returns that method's result. The type parameter E
 * lets a visitor throw a checked exception, which match passes on to the caller.
 */
package velox.api.layer1.messages.tab;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public sealed interface SwitchTabResponse {

    <T, E extends Exception> T match(Visitor<T, E> visitor) throws E;

    @Layer1ApiPublic
    interface Visitor<T, E extends Exception> {
        T onSuccess(Success success) throws E;

        T onNoSuchTab(NoSuchTab noSuchTab) throws E;
    }

    @Layer1ApiPublic
    final class Success implements SwitchTabResponse {
        private Success() {}

        /**
         * Returns a new instance on each call; the class holds no fields and does not override
         * equals, so tell results apart with match or instanceof.
         */
        public static Success of() {
            return new Success();
        }

        @Override
        public <T, E extends Exception> T match(Visitor<T, E> visitor) throws E {
            return visitor.onSuccess(this);
        }

        @Override
        public String toString() {
            return "SwitchTabResponse.Success";
        }
    }

    @Layer1ApiPublic
    final class NoSuchTab implements SwitchTabResponse {
        private NoSuchTab() {}

        public static NoSuchTab of() {
            return new NoSuchTab();
        }

        @Override
        public <T, E extends Exception> T match(Visitor<T, E> visitor) throws E {
            return visitor.onNoSuchTab(this);
        }

        @Override
        public String toString() {
            return "SwitchTabResponse.NoSuchTab";
        }
    }
}
