/*
 * Rewrites the alias inside known per-instrument requests through aliasMapper, hands the rewritten
 * request to forwardFunction and returns its answer. A caller configures the instance through the
 * chaining setters, then calls redirect for each message; settings changed later apply to later
 * calls. When the mapper returns null for an alias, or the message is of an unhandled type, the
 * original message is forwarded unchanged. Optional overwriters can adjust feature answers after
 * forwarding.
 */
package velox.api.layer1.providers.helper;

import java.util.function.BiFunction;
import java.util.function.Function;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.data.Layer1ApiProviderSupportedFeatures;
import velox.api.layer1.data.ProviderType;
import velox.api.layer1.messages.Layer1ApiIsTradingSupportedForAlias;
import velox.api.layer1.providers.MultiplatformProvider;

@Layer1ApiPublic
public final class InstrumentDataRequestRedirector {

	private final Function<Object, Object> forwardFunction;
	private final Function<String, String> aliasMapper;
	/**
	 * When false, provider type and alias info requests are answered locally with
	 * ProviderType.UNKNOWN instead of being forwarded.
	 */
	private boolean keepProvider = false;
	/**
	 * Optional; while null, features for an alias are returned exactly as forwarded.
	 */
	private BiFunction<String, Layer1ApiProviderSupportedFeatures, Layer1ApiProviderSupportedFeatures> supportedFeaturesForAliasOverwriter;
	/**
	 * Optional; applied to the features answering a provider type request, keyed by the requested
	 * provider type.
	 */
	private BiFunction<ProviderType, Layer1ApiProviderSupportedFeatures, Layer1ApiProviderSupportedFeatures> supportedFeaturesForProviderTypeOverwriter;

	InstrumentDataRequestRedirector(Function<Object, Object> forwardFunction, Function<String, String> aliasMapper) {
		this.forwardFunction = forwardFunction;
		this.aliasMapper = aliasMapper;
	}

	public InstrumentDataRequestRedirector keepProvider(boolean keepProvider) {
		this.keepProvider = keepProvider;
		return this;
	}

	public InstrumentDataRequestRedirector overwriteSupportedFeaturesForAlias(
			BiFunction<String, Layer1ApiProviderSupportedFeatures, Layer1ApiProviderSupportedFeatures> overwriter) {
		supportedFeaturesForAliasOverwriter = overwriter;
		return this;
	}

	public InstrumentDataRequestRedirector overwriteSupportedFeaturesForProviderType(
			BiFunction<ProviderType, Layer1ApiProviderSupportedFeatures, Layer1ApiProviderSupportedFeatures> overwriter) {
		supportedFeaturesForProviderTypeOverwriter = overwriter;
		return this;
	}

	/**
	 * Use it to redirect
	 * {@link velox.api.layer1.providers.MultiplatformProvider.AliasInfoRequest},
	 * {@link velox.api.layer1.providers.MultiplatformProvider.AliasTargetedRequest},
	 * {@link velox.api.layer1.providers.MultiplatformProvider.ProviderTypeRequest},
	 * {@link velox.api.layer1.messages.Layer1ApiIsTradingSupportedForAlias} and
	 * {@link velox.api.layer1.providers.MultiplatformProvider.SupportedFeaturesForAliasRequest}
	 * 
	 * @param data the user message received.
	 * @return result of the request performed by redirecting it to
	 *         `forwardFunction`.
	 */
	public Object redirect(Object data) {
		if (data instanceof MultiplatformProvider.SupportedFeaturesForAliasRequest request) {
			String mapped = aliasMapper.apply(request.alias);
			if (mapped != null) {
				Object result = forwardFunction
						.apply(new MultiplatformProvider.SupportedFeaturesForAliasRequest(mapped, request.request));
				// The overwriter receives the caller's original alias, not the mapped one,
				// together with the features returned for the mapped alias. Results of any other
				// type skip it.
				if (supportedFeaturesForAliasOverwriter != null
						&& result instanceof Layer1ApiProviderSupportedFeatures) {
					return supportedFeaturesForAliasOverwriter.apply(request.alias,
							(Layer1ApiProviderSupportedFeatures) result);
				}
				return result;
			}
		} else if (data instanceof Layer1ApiIsTradingSupportedForAlias) {
			String mapped = aliasMapper.apply(((Layer1ApiIsTradingSupportedForAlias) data).alias);
			if (mapped != null) {
				return forwardFunction.apply(new Layer1ApiIsTradingSupportedForAlias(mapped));
			}
		} else if (data instanceof MultiplatformProvider.SupportedFeaturesForProviderTypeRequest) {
			MultiplatformProvider.SupportedFeaturesForProviderTypeRequest request = (MultiplatformProvider.SupportedFeaturesForProviderTypeRequest) data;
			// This request carries no alias to map, so it is forwarded as it came.
			Object result = forwardFunction.apply(data);
			if (supportedFeaturesForProviderTypeOverwriter != null
					&& result instanceof Layer1ApiProviderSupportedFeatures) {
				return supportedFeaturesForProviderTypeOverwriter.apply(request.providerType,
						(Layer1ApiProviderSupportedFeatures) result);
			}
			return result;
		} else if (data instanceof MultiplatformProvider.ProviderTypeRequest) {
			String mapped = aliasMapper.apply(((MultiplatformProvider.ProviderTypeRequest) data).alias);
			if (mapped != null) {
				if (keepProvider) {
					return forwardFunction.apply(new MultiplatformProvider.ProviderTypeRequest(mapped));
				} else {
					// Without keepProvider, the provider stays hidden: the answer is UNKNOWN and
					// forwardFunction is not called.
					return ProviderType.UNKNOWN;
				}
			}
		} else if (data instanceof MultiplatformProvider.AliasTargetedRequest) {
			MultiplatformProvider.AliasTargetedRequest request = (MultiplatformProvider.AliasTargetedRequest) data;
			String mapped = aliasMapper.apply(request.alias);
			if (mapped != null) {
				return forwardFunction.apply(new MultiplatformProvider.AliasTargetedRequest(mapped,
						request.request));
			}
		} else if (data instanceof MultiplatformProvider.AliasInfoRequest) {
			MultiplatformProvider.AliasInfoRequest request = (MultiplatformProvider.AliasInfoRequest) data;
			String mapped = aliasMapper.apply(request.userAlias);
			if (mapped != null) {
				if (keepProvider) {
					return forwardFunction.apply(new MultiplatformProvider.AliasInfoRequest(mapped));
				} else {
					// Example: with keepProvider false and an alias the mapper accepts, the reply
					// pairs UNKNOWN with the unmapped user alias, so the caller gets its own alias
					// back.
					return new MultiplatformProvider.ProviderTypeAliasPair(ProviderType.UNKNOWN, request.userAlias);
				}
			}
		}
		// This line is reached for unhandled message types and for any handled one whose alias
		// maps to null; it forwards data untouched.
		return this.forwardFunction.apply(data);
	}
}
