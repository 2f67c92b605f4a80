/*
 * Tests the helper that rewrites alias-bearing provider requests before passing them on. forward
 * records each message and answers with the current reply, and mapper turns the alias "user" into
 * "mapped" and every other alias into null. The tests check which requests get their alias
 * replaced, that other messages pass through untouched, how provider-type questions are answered
 * locally, and how the supported-features overwriters change replies.
 */
package velox.api.layer1.providers.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import velox.api.layer1.data.Layer1ApiProviderSupportedFeatures;
import velox.api.layer1.data.ProviderType;
import velox.api.layer1.messages.Layer1ApiIsTradingSupportedForAlias;
import velox.api.layer1.providers.MultiplatformProvider.*;

class InstrumentDataRequestRedirectorTest {

    private final List<Object> sent = new ArrayList<>();
    private Object reply = "reply";
    /**
     * ArrayList.add returns true, so forward always yields the current reply.
     */
    private final Function<Object, Object> forward = data -> sent.add(data) ? reply : null;
    private final Function<String, String> mapper = alias -> alias.equals("user") ? "mapped" : null;

    @Test
    @SuppressWarnings("deprecation")
    void remapsEachRequestAndForwardsTheRest() {
        // keepProvider(true) sends provider-type and alias-info requests on to forward too, rather
        // than answering them here.
        var redirector = InstrumentDataRequestRedirectHelper.redirector(forward, mapper).keepProvider(true);
        Object inner = new Object();
        redirector.redirect(new SupportedFeaturesForAliasRequest("user", inner));
        redirector.redirect(new Layer1ApiIsTradingSupportedForAlias("user"));
        redirector.redirect(new AliasTargetedRequest("user", inner));
        redirector.redirect(new ProviderTypeRequest("user"));
        // Only the last result is checked here, but all five requests reach forward, as the list
        // below shows.
        assertSame(reply, redirector.redirect(new AliasInfoRequest("user")));
        var features = (SupportedFeaturesForAliasRequest) sent.get(0);
        var targeted = (AliasTargetedRequest) sent.get(2);
        // Both nested requests keep the same inner object while their alias becomes "mapped".
        assertEquals(List.of("mapped", inner, "mapped", "mapped", inner, "mapped", "mapped"),
                List.of(features.alias, features.request, ((Layer1ApiIsTradingSupportedForAlias) sent.get(1)).alias,
                        targeted.alias, targeted.request, ((ProviderTypeRequest) sent.get(3)).alias,
                        ((AliasInfoRequest) sent.get(4)).userAlias));

        // Unknown messages and aliases that map to null go on unchanged.
        for (Object data : List.of(inner, new ProviderTypeRequest("other"))) {
            assertSame(reply, InstrumentDataRequestRedirectHelper.redirectUserMessage(data, forward, mapper));
            // The very object passed in is what gets forwarded.
            assertSame(data, sent.get(sent.size() - 1));
        }

        // Without keepProvider, provider questions are answered locally with UNKNOWN.
        sent.clear();
        assertSame(ProviderType.UNKNOWN,
                InstrumentDataRequestRedirectHelper.redirectUserMessage(new ProviderTypeRequest("user"), forward, mapper));
        var pair = (ProviderTypeAliasPair) InstrumentDataRequestRedirectHelper
                .redirectUserMessage(new AliasInfoRequest("user"), forward, mapper);
        // The pair keeps the original "user" alias, not the mapped one.
        assertSame(ProviderType.UNKNOWN, pair.providerType);
        assertEquals("user", pair.alias);
        assertTrue(sent.isEmpty());
    }

    @Test
    void passesFeaturesThroughTheOverwriters() {
        var forwarded = new Layer1ApiProviderSupportedFeatures();
        var overwritten = new Layer1ApiProviderSupportedFeatures();
        List<Object> seen = new ArrayList<>();
        var redirector = InstrumentDataRequestRedirectHelper.redirector(forward, mapper)
                .overwriteSupportedFeaturesForAlias((alias, f) -> seen.add(alias) && seen.add(f) ? overwritten : null)
                .overwriteSupportedFeaturesForProviderType((type, f) -> seen.add(type) && seen.add(f) ? null : f);
        reply = forwarded;
        // The alias overwriter receives the original alias and the forwarded features, and its
        // result replaces the reply.
        assertSame(overwritten, redirector.redirect(new SupportedFeaturesForAliasRequest("user")));
        var typeRequest = new SupportedFeaturesForProviderTypeRequest(ProviderType.LIVE);
        // The provider-type overwriter returns null here, and that null becomes the result. The
        // request itself is forwarded unchanged as the second message.
        assertNull(redirector.redirect(typeRequest));
        assertSame(typeRequest, sent.get(1));
        assertEquals(List.of("user", forwarded, ProviderType.LIVE, forwarded), seen);
    }
}
