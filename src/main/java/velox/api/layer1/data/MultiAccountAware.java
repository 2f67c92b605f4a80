package velox.api.layer1.data;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Something that belongs to one trading account among several.
 */
@Layer1ApiPublic
public interface MultiAccountAware {

    /**
     * @return id of the trading account, or null if no account was given
     */
    String getTradingAccountId();
}
