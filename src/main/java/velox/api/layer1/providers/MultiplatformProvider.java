package velox.api.layer1.providers;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.ProviderType;

/**
 * A provider that serves instruments of several platforms. The nested requests are sent to it as
 * user messages to learn, per alias or per platform, which platform serves an alias and what it
 * supports.
 */
@Layer1ApiPublic
public interface MultiplatformProvider {

    /**
     * Asks for the {@link velox.api.layer1.data.Layer1ApiProviderSupportedFeatures} of the provider
     * serving {@link #alias}.
     */
    @Layer1ApiPublic
    class SupportedFeaturesForAliasRequest {
        public final String alias;
        /**
         * Request that the features are asked for, passed on unchanged; null when not given.
         */
        public final Object request;

        public SupportedFeaturesForAliasRequest(String alias) {
            // Same as passing a null request.
            this(alias, null);
        }

        public SupportedFeaturesForAliasRequest(String alias, Object request) {
            this.alias = alias;
            this.request = request;
        }
    }

    /**
     * Asks for the {@link velox.api.layer1.data.Layer1ApiProviderSupportedFeatures} of a platform.
     */
    @Layer1ApiPublic
    class SupportedFeaturesForProviderTypeRequest {
        /**
         * Asks per platform, so no alias is needed.
         */
        public final ProviderType providerType;

        public SupportedFeaturesForProviderTypeRequest(ProviderType providerType) {
            this.providerType = providerType;
        }
    }

    /**
     * Asks which {@link ProviderType} serves {@link #alias}.
     */
    @Layer1ApiPublic
    class ProviderTypeRequest {
        public final String alias;

        public ProviderTypeRequest(String alias) {
            this.alias = alias;
        }
    }

    /**
     * Delivers {@link #request} to the platform that serves {@link #alias}.
     */
    @Layer1ApiPublic
    class AliasTargetedRequest {
        public final String alias;
        /**
         * Passed on to that platform unchanged.
         */
        public final Object request;

        public AliasTargetedRequest(String alias, Object request) {
            this.alias = alias;
            this.request = request;
        }
    }

    /**
     * Asks which platform serves an alias; answered with a {@link ProviderTypeAliasPair}.
     */
    @Layer1ApiPublic
    class AliasInfoRequest {
        /**
         * The alias as the user gives it. The alias in the answering ProviderTypeAliasPair is the
         * one the platform knows, which need not be equal.
         */
        public final String userAlias;

        public AliasInfoRequest(String userAlias) {
            this.userAlias = userAlias;
        }
    }

    /**
     * Answer to {@link AliasInfoRequest}: the platform and the alias it knows the instrument by.
     */
    @Layer1ApiPublic
    class ProviderTypeAliasPair {
        public final ProviderType providerType;
        /**
         * The platform's own name for the instrument, as opposed to the user alias that was asked
         * about.
         */
        public final String alias;

        public ProviderTypeAliasPair(ProviderType providerType, String alias) {
            this.providerType = providerType;
            this.alias = alias;
        }
    }
}
