/*
 * Maps each style constant to an ICU NumberFormat style integer, which
 * LocalizationUtils.getNumberFormat(NumberFormatStyle) passes with the current locale to
 * NumberFormat.getInstance.
 */
package velox.gui.utils.localization;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Number format styles
 */
@Layer1ApiPublic
public enum NumberFormatStyle {

    ISO_CURRENCY_STYLE(com.ibm.icu.text.NumberFormat.ISOCURRENCYSTYLE),
    STANDARD_CURRENCY_STYLE(com.ibm.icu.text.NumberFormat.STANDARDCURRENCYSTYLE),
    ACCOUNTING_CURRENCY_STYLE(com.ibm.icu.text.NumberFormat.ACCOUNTINGCURRENCYSTYLE),
    CASH_CURRENCY_STYLE(com.ibm.icu.text.NumberFormat.CASHCURRENCYSTYLE),
    PLURAL_CURRENCY_STYLE(com.ibm.icu.text.NumberFormat.PLURALCURRENCYSTYLE),
    /**
     * LocalizationUtils.format(double, Currency) uses this style to render a CurrencyAmount.
     */
    CURRENCY_STYLE(com.ibm.icu.text.NumberFormat.CURRENCYSTYLE),
    INTEGER_STYLE(com.ibm.icu.text.NumberFormat.INTEGERSTYLE),
    NUMBER_STYLE(com.ibm.icu.text.NumberFormat.NUMBERSTYLE),
    PERCENT_STYLE(com.ibm.icu.text.NumberFormat.PERCENTSTYLE),
    SCIENTIFIC_STYLE(com.ibm.icu.text.NumberFormat.SCIENTIFICSTYLE);


    /**
     * Holds the ICU style constant, not the ordinal, so constants may be reordered without
     * changing which format is built.
     */
    public final int index;
    NumberFormatStyle(int index) {
        this.index = index;
    }
}
