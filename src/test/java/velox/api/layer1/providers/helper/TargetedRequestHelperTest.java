/*
 * Checks that asking for supported features by alias sends the provider a features request for
 * that alias and returns the provider's answer as it is.
 */
package velox.api.layer1.providers.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import velox.api.layer1.Layer1ApiProvider;
import velox.api.layer1.data.Layer1ApiProviderSupportedFeatures;
import velox.api.layer1.providers.MultiplatformProvider.SupportedFeaturesForAliasRequest;

class TargetedRequestHelperTest {

    @Test
    void returnsWhatTheProviderAnswers() {
        Layer1ApiProviderSupportedFeatures features = new Layer1ApiProviderSupportedFeatures();
        Object[] asked = new Object[1];
        // A dynamic proxy implements the provider interface: any call saves its first argument and
        // returns the prepared features. Whichever provider method the helper uses, its request is
        // captured.
        Layer1ApiProvider provider = (Layer1ApiProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Layer1ApiProvider.class}, (proxy, method, args) -> {
                    asked[0] = args[0];
                    return features;
                });
        assertSame(features, TargetedRequestHelper.getSupportedFeaturesForAlias(provider, "ES"));
        assertEquals("ES", ((SupportedFeaturesForAliasRequest) asked[0]).alias);
    }
}
