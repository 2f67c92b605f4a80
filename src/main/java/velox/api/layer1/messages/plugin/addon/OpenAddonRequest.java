/*
 * A message asking to open an add-on for an instrument alias, identified by a plugin qualifier,
 * with the outcome reported through the callback instead of a return value. The compact
 * constructor throws NullPointerException on any null component, so every instance holds all
 * three. Issue is sealed, so a switch over it can cover its five variants exhaustively.
 */
package velox.api.layer1.messages.plugin.addon;

import java.util.List;
import java.util.Objects;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.layers.utils.Awaitable;
import velox.api.layer1.messages.interfaces.BmDownMessage;
import velox.api.layer1.messages.plugin.PluginQualifier;

@Layer1ApiPublic
public record OpenAddonRequest(
        String alias,
        PluginQualifier qualifier,
        Callback callback) implements
        BmDownMessage<OpenAddonRequest, Awaitable> {

    public OpenAddonRequest {
        Objects.requireNonNull(alias);
        Objects.requireNonNull(qualifier);
        Objects.requireNonNull(callback);
    }

    @Layer1ApiPublic
    public interface Callback {
        void onSuccess(List<String> warnings, List<String> info);

        void onIssue(Issue issue);
    }

    @Layer1ApiPublic
    public sealed interface Issue {

        @Layer1ApiPublic
        record NotFound() implements Issue {}

        @Layer1ApiPublic
        record UnknownAlias() implements Issue {}

        @Layer1ApiPublic
        record FailedToSubmit() implements Issue {}

        @Layer1ApiPublic
        record OpeningInterrupted() implements Issue {}

        /**
         * This is the only issue variant carrying data: the throwable that stopped the opening.
         */
        @Layer1ApiPublic
        record OpeningFailed(Throwable cause) implements Issue {}
    }
}
