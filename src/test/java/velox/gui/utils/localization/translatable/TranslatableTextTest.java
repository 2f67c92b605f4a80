/*
 * Writes throwaway property bundles to a temporary directory and resolves texts from them. The
 * checks cover named arguments, nested texts, locale choice, and the flag that decides what a
 * missing key does.
 */
package velox.gui.utils.localization.translatable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import velox.gui.utils.localization.LocalizationUtils;

class TranslatableTextTest {

    @Test
    void resolvesNamedArgsAndNestedTextsInTheAskedLocaleOnly(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("T.properties"), "sum={what}: {count,number}\nitem=Item\n");
        Files.writeString(dir.resolve("T_de.properties"), "sum={what} (Summe): {count,number}\n");
        Locale saved = Locale.getDefault();
        // A null parent means bundle lookup finds only the two files written above.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, null)) {
            Locale.setDefault(Locale.GERMANY);
            // The nested item text is resolved itself, and count is formatted as a number in the
            // same locale as the outer text.
            TranslatableText sum = new TranslatableText("sum",
                    LocalizationUtils.mapOf("what", new TranslatableText("item", "T", loader, true), "count", 1234.5),
                    "T", loader, true);
            // The German file supplies sum. Item falls back to the base file, which is the only
            // one that defines it.
            assertEquals("Item (Summe): 1.234,5", sum.toLocalizedString());
            // English is asked while German is the JVM default: the base file answers, not the German one
            assertEquals("Item: 1,234.5", sum.toDefaultString());

            // With false, a missing key renders as the key itself. With true, it throws
            // MissingResourceException.
            assertEquals("none", new TranslatableText("none", "T", loader, false).toLocalizedString());
            assertThrows(MissingResourceException.class,
                    () -> new TranslatableText("none", "T", loader, true).toLocalizedString());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
