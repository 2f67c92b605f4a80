package velox.gui.utils.localization.translatable;

import com.ibm.icu.util.ULocale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Implementation of {@link TranslatableComponent} interface, which can hold an
 * arbitrary list
 * of objects; objects implementing TranslatableComponent interface are localized, others are
 * converted with {@code toString()}. The list can be converted to multiline
 * string in which each next object is represented on the new line.
 *
 */
@Layer1ApiPublic
public class TranslatableList implements TranslatableComponent {

    private final List<Object> lines;
    private final boolean isHtml;

    public TranslatableList(boolean isHtml) {
        this(isHtml, new ArrayList<Object>());
    }

    public TranslatableList(boolean isHtml, List<?> lines) {
        // The caller's list is kept without copying, so lines added through it later also appear
        // in the output. The unchecked cast lets addLineObject accept any object.
        this.lines = (List<Object>) lines;
        this.isHtml = isHtml;
    }

    public TranslatableList(boolean isHtml, Object... lines) {
        this(isHtml, new ArrayList<Object>(Arrays.asList(lines)));
    }

    public void addLineObject(Object line) {
        lines.add(line);
    }

    public void addNewLine() {
        // An empty entry renders as an extra blank line, because a separator is still added before
        // it.
        lines.add("");
    }

    @Override
    public String toLocalizedString(ULocale locale) {
        StringBuilder sb = new StringBuilder();

        boolean isFirstLine = true;
        for (Object line : lines) {
            if (isFirstLine) {
                isFirstLine = false;
            } else {
                // The separator goes only between entries, so there is no trailing break, and an
                // empty list gives an empty string.
                sb.append(isHtml ? "<br>" : "\n");
            }
            if (line instanceof TranslatableComponent) {
                sb.append(((TranslatableComponent) line).toLocalizedString(locale));
            } else {
                // A null entry here throws NullPointerException.
                sb.append(line.toString());
            }
        }
        return sb.toString();
    }
}
