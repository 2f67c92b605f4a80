package velox.api.layer1.providers.helper;

import java.util.function.Function;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * The deprecated overloads build a new redirector on each call and never set the overwriters, so
 * only alias mapping and keepProvider apply.
 */
@Layer1ApiPublic
public class InstrumentDataRequestRedirectHelper {

	/**
	 * Returns {@link InstrumentDataRequestRedirector} that might help redirect data
	 * requests and other user messages.
	 *
	 * @param forwardFunction function to forward data after remapping aliases.
	 *                        Generally it is a
	 *                        asyncSendUserMessage/asyncSendBroadcastWithCreationFilterMessage
	 *                        of a provider.
	 * @param aliasMapper     a function to map alias in request to alias used in
	 *                        calls to provider.
	 */
	public static InstrumentDataRequestRedirector redirector(
			Function<Object, Object> forwardFunction,
			Function<String, String> aliasMapper) {
		// Each call returns a new mutable redirector, so settings on one never affect another.
		return new InstrumentDataRequestRedirector(forwardFunction, aliasMapper);
	}

	/**
	 * Use it to redirect
	 * {@link velox.api.layer1.providers.MultiplatformProvider.AliasInfoRequest},
	 * {@link velox.api.layer1.providers.MultiplatformProvider.AliasTargetedRequest},
	 * {@link velox.api.layer1.providers.MultiplatformProvider.ProviderTypeRequest},
	 * {@link velox.api.layer1.messages.Layer1ApiIsTradingSupportedForAlias} and
	 * {@link velox.api.layer1.providers.MultiplatformProvider.SupportedFeaturesForAliasRequest}
	 * 
	 * @param data            the user message received.
	 * @param forwardFunction function to forward data after remapping aliases.
	 *                        Generally it is a
	 *                        asyncSendUserMessage/asyncSendBroadcastWithCreationFilterMessage
	 *                        of a provider.
	 * @param aliasMapper     a function to map alias in request to alias used in
	 *                        calls to provider.
	 * @return result of the request performed by redirecting it to
	 *         `forwardFunction`.
	 * @deprecated Use {@link #redirector(Function, Function)} instead.
	 */
	@Deprecated
	public static Object redirectUserMessage(
			Object data,
			Function<Object, Object> forwardFunction,
			Function<String, String> aliasMapper) {
		// keepProvider defaults to false. Provider-type and alias-info requests whose alias maps
		// are then answered locally with UNKNOWN instead of being forwarded.
		return redirectUserMessage(data, forwardFunction, aliasMapper, false);
	}

	/**
	 * Use it to redirect
	 * {@link velox.api.layer1.providers.MultiplatformProvider.AliasInfoRequest},
	 * {@link velox.api.layer1.providers.MultiplatformProvider.AliasTargetedRequest},
	 * {@link velox.api.layer1.providers.MultiplatformProvider.ProviderTypeRequest},
	 * {@link velox.api.layer1.messages.Layer1ApiIsTradingSupportedForAlias} and
	 * {@link velox.api.layer1.providers.MultiplatformProvider.SupportedFeaturesForAliasRequest}
	 * 
	 * @param data            the user message received.
	 * @param forwardFunction function to forward data after remapping aliases.
	 *                        Generally it is a
	 *                        asyncSendUserMessage/asyncSendBroadcastWithCreationFilterMessage
	 *                        of a provider.
	 * @param aliasMapper     a function to map alias in request to alias used in
	 *                        calls to provider.
	 * @param keepProvider    keep provider id when redirecting
	 *                        {@link velox.api.layer1.providers.MultiplatformProvider.AliasInfoRequest}
	 *                        and
	 *                        {@link velox.api.layer1.providers.MultiplatformProvider.ProviderTypeRequest}
	 * @return result of the request performed by redirecting it to
	 *         `forwardFunction`.
	 * @deprecated Use {@link #redirector(Function, Function)} instead.
	 */
	@Deprecated
	public static Object redirectUserMessage(
			Object data,
			Function<Object, Object> forwardFunction,
			Function<String, String> aliasMapper,
			boolean keepProvider) {
		return redirector(forwardFunction, aliasMapper)
				.keepProvider(keepProvider)
				.redirect(data);
	}
}
