/*
 * Asks a provider which features it supports for one alias by sending a per-alias request as a
 * user message and casting the reply; a reply of another non-null type fails with
 * ClassCastException.
 */
package velox.api.layer1.providers.helper;

import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.Layer1ApiProviderSupportedFeatures;
import velox.api.layer1.providers.MultiplatformProvider;

@Layer1ApiPublic
public class TargetedRequestHelper {
    public static Layer1ApiProviderSupportedFeatures getSupportedFeaturesForAlias(Layer1ApiProvider provider,
            String alias) {
        MultiplatformProvider.SupportedFeaturesForAliasRequest request = new MultiplatformProvider.SupportedFeaturesForAliasRequest(alias);
        return (Layer1ApiProviderSupportedFeatures) provider.sendUserMessage(request);
    }
}
