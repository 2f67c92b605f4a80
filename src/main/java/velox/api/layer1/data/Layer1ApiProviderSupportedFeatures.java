package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * What a provider supports for an alias or a platform: the answer to
 * {@link velox.api.layer1.providers.MultiplatformProvider.SupportedFeaturesForAliasRequest} and
 * {@link velox.api.layer1.providers.MultiplatformProvider.SupportedFeaturesForProviderTypeRequest}.
 */
@Layer1ApiPublic
public class Layer1ApiProviderSupportedFeatures {
}
