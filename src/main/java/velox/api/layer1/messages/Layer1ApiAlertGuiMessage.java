package velox.api.layer1.messages;

import java.util.function.Function;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.annotations.Layer1StrategyName;
import velox.api.layer1.layers.Layer1ApiStrategiesEchoMessagesLayer;
import velox.api.layer1.utils.IdHelper;
import velox.gui.StrategyPanel;

/**
 * This message allows to register/modify/remove custom GUI components to alert popups
 */
@Layer1ApiPublic
public class Layer1ApiAlertGuiMessage implements
    Layer1ApiStrategiesEchoMessagesLayer.StrategyEchoMessageFromLayer
{
    public final String id;
    public final Class<?> source;
    /**
     * Value of the {@link Layer1StrategyName} annotation of {@link #source}
     */
    public final String strategyName;
    public final Function<Layer1ApiSoundAlertDeclarationMessage, StrategyPanel[]> guiPanelsProvider;
    public final boolean isAdd;

    private Layer1ApiAlertGuiMessage(final Builder builder) {
        this.id = builder.id;
        this.guiPanelsProvider = builder.guiPanelsProvider;
        this.source = builder.source;
        this.isAdd = builder.isAdd;

        // Validation happens at build time, so build throws if source is missing or not annotated.
        if (source == null) {
            throw new IllegalArgumentException("source field is mandatory");
        }
        if (source.getAnnotation(Layer1StrategyName.class) == null) {
            throw new IllegalArgumentException(
                    "source is not annotated with " + Layer1StrategyName.class.getSimpleName()
                    + ". Note that it must be the entry point class of the module submitting the alert.");
        }
        // Safe to read again, since the annotation was confirmed non-null just above.
        this.strategyName = source.getAnnotation(Layer1StrategyName.class).value();
    }

    @Override
    public String toString() {
        return "Layer1ApiAlertGuiMessage [id='" + id + "', source=" + source + ", strategyName='" + strategyName
                + "', isAdd=" + isAdd + "]";
    }

    public static Builder builder() {
        return new Builder();
    }

    @Layer1ApiPublic
    public static final class Builder {
        /**
         * Each builder gets a fresh short id unless one is copied from an existing message.
         */
        private String id = IdHelper.generateShortUuid();
        private Class<?> source;
        private Function<Layer1ApiSoundAlertDeclarationMessage, StrategyPanel[]> guiPanelsProvider;
        private boolean isAdd = true;

        private Builder(){}

        /**
         * Public copy constructor keeps the id, so the resulting message can update or remove the
         * same GUI entry.
         */
        public Builder(final Layer1ApiAlertGuiMessage message) {
            this.id = message.id;
            this.source = message.source;
            this.guiPanelsProvider = message.guiPanelsProvider;
            this.isAdd = message.isAdd;
        }

        /**
         * Set the alert source
         *
         * @param source - entry point class annotated with {@link Layer1StrategyName}
         * @return this builder instance
         */
        public Builder setSource(final Class<?> source) {
            this.source = source;
            return this;
        }

        /**
         * Set the provider of GUI panels for a sound alert declaration
         *
         * @param guiPanelsProvider - GUI panels provider
         * @return this builder instance
         */
        public Builder setGuiPanelsProvider(final Function<Layer1ApiSoundAlertDeclarationMessage, StrategyPanel[]> guiPanelsProvider) {
            this.guiPanelsProvider = guiPanelsProvider;
            return this;
        }

        /**
         * GUI add vs remove / update identification flag
         *
         * @param add - this Layer1ApiAlertGuiMessage is add vs update or removal
         * @return this builder instance
         */
        public Builder setIsAdd(final boolean add) {
            isAdd = add;
            return this;
        }

        /**
         * Build message object based on provided data
         *
         * @return a fully built Layer1ApiAlertGuiMessage
         */
        public Layer1ApiAlertGuiMessage build() {
            // May throw IllegalArgumentException because source is validated in the message
            // constructor.
            return new Layer1ApiAlertGuiMessage(this);
        }
    }

}
