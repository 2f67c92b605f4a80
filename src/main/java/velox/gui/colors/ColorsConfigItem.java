/*
 * Builds one Swing row for viewing and editing a single named color: an optional label, an oval
 * swatch button that opens a color chooser, a pick button and a restore-to-default button, all
 * placed in a GridBagLayout panel. The color is read from and written to an
 * IndicatorColorInterface keyed by the full name. When the interface reports a change, a
 * registered listener reloads the color and repaints the swatch. User edits go through setColor,
 * which updates the field and the swatch, writes the interface and, if asked, notifies the
 * ColorsChangedListener. GuiConfig chooses menu-like or plain background, label width, button
 * shape and insets.
 */
package velox.gui.colors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.checkerframework.checker.nullness.qual.Nullable;

import velox.api.layer1.Layer1GlobalConfig;
import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Log;
import velox.api.layer1.common.Utils;
import velox.api.layer1.messages.indicators.IndicatorColorInterface;
import velox.colors.ColorsChangedListener;
import velox.gui.IconHelper;
import velox.gui.laf.newbookmap.enums.ButtonSize;
import velox.gui.laf.newbookmap.enums.ButtonType;
import velox.gui.laf.newbookmap.enums.Placement;
import velox.gui.utils.localization.LocalizationUtils;
import velox.gui.utils.localization.LocalizedBundle;
import velox.gui.utils.localization.LocalizedBundleImpl;

@Layer1ApiPublic
public class ColorsConfigItem extends JPanel {
    /**
     * Never shown; it exists only so the Menu insets style can copy the insets of a standard menu
     * item.
     */
    private static final JMenuItem EXAMPLE_MENU_ITEM = new JMenuItem("test");

    /**
     * Hover and normal popup backgrounds from the UI defaults, used only when the background style
     * is Menu.
     */
    private static final Color COLOR_POPUP_BG_HOVER = Utils.getUiColor("MenuItem.hover.background");
    private static final Color COLOR_POPUP_BG = Utils.getUiColor("PopupMenu.background");

    private ColorsConfigItemCallbacks callbacks;

    /**
     * Private copy that keeps alpha, so later changes by the caller to the passed Color cannot
     * alter the restore target.
     */
    private final Color colorDefault;
    /**
     * May carry alpha; the swatch always paints it opaque, while the interface and the chooser get
     * the full value.
     */
    protected Color colorCurrent;
    private final String fullName;
    protected final String text;
    /**
     * Notified only for changes made through setColor with call set to true, not for changes
     * reported by the interface.
     */
    private ColorsChangedListener listener;
    private IndicatorColorInterface indicatorColorInterface;

    private JLabel label;
    private JButton buttonAdjust;
    private JButton buttonPick;
    private JButton buttonRestore;
    private JPanel backgroundPanel;

    /**
     * The lambda registered with the interface; it is kept separate from listener because it
     * refreshes this row instead of notifying outward.
     */
    private ColorsChangedListener colorsChangedListener;

    private final LocalizedBundle localizedBundle = LocalizedBundleImpl.getInstance();

    public String getColorConfigName() {
        return fullName;
    }

    public Color getColor() {
        return colorCurrent;
    }

    /**
     * Styling options for one row; the compact constructor rejects null background or insets
     * styles.
     */
    public record GuiConfig(
            BackgroundStyle backgroundStyle,
            boolean ovalAdjustButton,
            boolean adjustLabelSize,
            InsetsStyle insetsStyle
    ) {
        public GuiConfig {
            Objects.requireNonNull(backgroundStyle);
            Objects.requireNonNull(insetsStyle);
        }

        /**
         * Maps the older boolean flag to a GuiConfig. For example, true with null insets gives
         * Menu background and Menu insets, a button-sized adjust swatch and no label widening; any
         * non-null insets replace the chosen insets style with Custom, whatever the flag.
         */
        public static GuiConfig ofLegacy(boolean styleAsMenuItem, @Nullable Insets insets) {
            BackgroundStyle backgroundStyle;
            InsetsStyle insetsStyle;
            if (styleAsMenuItem) {
                backgroundStyle = new BackgroundStyle.Menu();
                insetsStyle = new InsetsStyle.Menu();
            } else {
                backgroundStyle = new BackgroundStyle.None();
                insetsStyle = new InsetsStyle.Default();
            }

            return new GuiConfig(
                    backgroundStyle,
                    !styleAsMenuItem,
                    !styleAsMenuItem,
                    insets == null ? insetsStyle : new InsetsStyle.Custom(insets)
            );
        }
    }

    /**
     * Menu paints the popup background and adds a hover highlight; None leaves the panel's default
     * background.
     */
    public sealed interface BackgroundStyle permits BackgroundStyle.None, BackgroundStyle.Menu {
        default boolean isMenu() {
            return this instanceof Menu;
        }

        record None() implements BackgroundStyle {
        }

        record Menu() implements BackgroundStyle {

        }
    }

    /**
     * Menu takes the sample menu item's insets and trims them around the buttons, Custom uses the
     * caller's insets unchanged, and Default uses 5 px vertical and 10 px horizontal.
     */
    public sealed interface InsetsStyle permits InsetsStyle.Menu, InsetsStyle.Custom, InsetsStyle.Default {
        default boolean isMenu() {
            return this instanceof Menu;
        }

        record Menu() implements InsetsStyle {

        }

        record Custom(Insets insets) implements InsetsStyle {
            public Custom {
                Objects.requireNonNull(insets);
            }
        }

        record Default() implements InsetsStyle {

        }
    }

    /**
     * Variant with no label: a null label makes showLabel false.
     */
    public ColorsConfigItem(Color currentColor, Color defaultColor, Consumer<Color> colorChangedListener) {
        this(currentColor, defaultColor, null, colorChangedListener);
    }

    /**
     * Wraps a plain current color and Consumer in a private one-color interface with a null full
     * name and a no-op outward listener. Because the main constructor calls set on the interface,
     * the consumer receives the initial color once during construction.
     */
    public ColorsConfigItem(Color currentColor, Color defaultColor, String label, Consumer<Color> colorChangedListener) {
        this(
                null,
                label,
                label != null,
                defaultColor,
                new IndicatorColorInterface() {
                    // A copy-on-write list lets a listener register while a notification loop is
                    // running without a concurrent modification failure.
                    List<ColorsChangedListener> colorsChangedListeners = new CopyOnWriteArrayList<>();
                    Color color = currentColor;

                    @Override
                    public void set(String name, Color color) {
                        this.color = color;
                        colorChangedListener.accept(color);
                        colorsChangedListeners.forEach(ColorsChangedListener::onColorsChanged);
                    }

                    @Override
                    public Color getOrDefault(String name, Color defaultValue) {
                        // Ignores both the name and the default, so a null currentColor returns
                        // null here and getColorForColorCurrent then falls back to the default.
                        return color;
                    }

                    @Override
                    public void addColorChangeListener(ColorsChangedListener listener) {
                        colorsChangedListeners.add(listener);
                    }
                },
                () -> {
                }
        );
    }

    /**
     * @param fullName                  Full name of a color
     * @param text                      Text to display (Might be shortened version of fullName)
     * @param showLabel                 Add text label to a config item
     * @param defaultColor              Default color
     * @param indicatorColorInterface   Get/set color interface
     * @param listener                  Color changed listener
     */
    public ColorsConfigItem(
            String fullName,
            String text,
            boolean showLabel,
            Color defaultColor,
            IndicatorColorInterface indicatorColorInterface,
            ColorsChangedListener listener
    ) {
        // Passes no callbacks and the non-menu legacy style.
        this(fullName, text, showLabel, defaultColor, indicatorColorInterface, listener, null, false);
    }

    public ColorsConfigItem(
            String fullName,
            String text,
            boolean showLabel,
            Color defaultColor,
            IndicatorColorInterface indicatorColorInterface,
            ColorsChangedListener listener,
            ColorsConfigItemCallbacks callbacks,
            boolean styleAsMenuItem
    ) {
        this(fullName, text, showLabel, defaultColor, indicatorColorInterface, listener, callbacks, styleAsMenuItem, null);
    }

    public ColorsConfigItem(
            String fullName,
            String text,
            Color defaultColor,
            IndicatorColorInterface indicatorColorInterface,
            ColorsChangedListener listener
    ) {
        // Always shows the label.
        this(fullName, text, true, defaultColor, indicatorColorInterface, listener);
    }

    public ColorsConfigItem(
            String text,
            Color defaultColor,
            IndicatorColorInterface indicatorColorInterface,
            ColorsChangedListener listener
    ) {
        // Uses the display text as the full name too, so the text also serves as the interface
        // key.
        this(text, text, defaultColor, indicatorColorInterface, listener);
    }

    public ColorsConfigItem(
            String fullName,
            String text,
            boolean showLabel,
            Color defaultColor,
            IndicatorColorInterface indicatorColorInterface,
            ColorsChangedListener listener,
            ColorsConfigItemCallbacks callbacks,
            boolean styleAsMenuItem,
            Insets insets
    ) {
        this(
                fullName,
                text,
                showLabel,
                defaultColor,
                indicatorColorInterface,
                listener,
                callbacks,
                GuiConfig.ofLegacy(styleAsMenuItem, insets)
        );
    }

    /**
     * Main constructor; every other constructor ends here.
     */
    public ColorsConfigItem(
            String fullName,
            String text,
            boolean showLabel,
            Color defaultColor,
            IndicatorColorInterface indicatorColorInterface,
            ColorsChangedListener listener,
            ColorsConfigItemCallbacks callbacks,
            GuiConfig guiConfig
    ) {
        this.listener = listener;
        this.indicatorColorInterface = indicatorColorInterface;

        this.fullName = fullName;
        this.text = text;

        this.callbacks = callbacks;

        // Throws if defaultColor is null; alpha is kept.
        this.colorDefault = new Color(defaultColor.getRGB(), true);
        // Must run after the interface and fullName are assigned, since the lookup uses both.
        this.colorCurrent = getColorForColorCurrent();

        // Builds the buttons before any call to set, because that call can reach code that
        // repaints buttonAdjust.
        initLayout(showLabel, guiConfig);

        if (indicatorColorInterface != null) {
            // Writes the resolved color back, so the interface holds a value for this name even if
            // it had returned only the default.
            indicatorColorInterface.set(fullName, colorCurrent);

            colorsChangedListener = () -> {
                // Falls back to the original defaultColor argument rather than the copy. It does
                // not notify listener, so changes from outside only refresh the swatch.
                this.colorCurrent = indicatorColorInterface.getOrDefault(fullName, defaultColor);
                onCurrentColorChanged();
            };

            // Registered after the initial set, so that write does not echo back into this row.
            indicatorColorInterface.addColorChangeListener(colorsChangedListener);
        }

        if (guiConfig.backgroundStyle().isMenu()) {
            backgroundPanel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                    backgroundPanel.setBackground(COLOR_POPUP_BG_HOVER);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    // An exit event also fires when the pointer moves onto a child button; the
                    // highlight is kept while the exit point still lies in this row's visible
                    // area.
                    if (!ColorsConfigItem.this.getVisibleRect().contains(e.getPoint())) {
                        backgroundPanel.setBackground(COLOR_POPUP_BG);
                    }
                }
            });
        }
    }

    /**
     * Example: with a null interface, or one that returns null, the result is a fresh copy of
     * colorDefault with its alpha.
     */
    private Color getColorForColorCurrent() {
        Color colorForColorCurrent = null;
        if (indicatorColorInterface != null) {
            colorForColorCurrent = indicatorColorInterface.getOrDefault(fullName, colorDefault);
        }
        if (colorForColorCurrent == null) {
            colorForColorCurrent = new Color(colorDefault.getRGB(), true);
        }
        return colorForColorCurrent;
    }

    private void initLayout(boolean showLabel, GuiConfig guiConfig) {
        if (showLabel) {
            label = new JLabel(text);

            if (guiConfig.adjustLabelSize()) {
                // Fixes the width at 250 px and keeps the natural height, so labels of different
                // lengths line up their buttons.
                label.setPreferredSize(new Dimension(250, label.getPreferredSize().height));
            }
        }

        buttonAdjust = new JButton("");
        // Example: a 50% transparent red is painted as solid red on the swatch.
        buttonAdjust.setBackground(removeTransparency(colorCurrent));

        buttonPick = ColorUtils.createColorPickButton(new ColorUtils.SetColorCallback() {
            @Override
            public void setColor(Color color) {
                // A picked color is applied like a chooser result, with outward notification.
                ColorsConfigItem.this.setColor(color, true);
            }
        });

        buttonRestore = new JButton(getRestoreIcon());

        setLayout(new BorderLayout());

        Layer1GlobalConfig.componentPlacementHandler.accept(buttonRestore, Placement.COLORS_CONFIG);
        buttonRestore.putClientProperty(ButtonType.class, ButtonType.COLORS_ROUND);
        buttonRestore.setPreferredSize(ButtonSize.BUTTONS_WITH_ICONS_SIZE);

        Layer1GlobalConfig.componentPlacementHandler.accept(buttonPick, Placement.COLORS_CONFIG);
        buttonPick.setName("cvd-add-panel.positive-values-color-pick");
        buttonPick.putClientProperty(ButtonType.class, ButtonType.COLORS_ROUND);
        buttonPick.setPreferredSize(ButtonSize.BUTTONS_WITH_ICONS_SIZE);

        Layer1GlobalConfig.componentPlacementHandler.accept(buttonAdjust, Placement.COLORS_CONFIG);
        buttonAdjust.putClientProperty(ButtonType.class, ButtonType.COLORS_OVAL);
        buttonAdjust.setPreferredSize(guiConfig.ovalAdjustButton
                ? ButtonSize.BUTTONS_OVAL_SIZE
                : ButtonSize.BUTTONS_WITH_ICONS_SIZE);

        backgroundPanel = new JPanel(new GridBagLayout());
        // The switch covers the sealed InsetsStyle, so it needs no default branch.
        Insets insets = switch (guiConfig.insetsStyle()) {
            case InsetsStyle.Custom(Insets custom) -> custom;
            case InsetsStyle.Default d -> new Insets(5, 10, 5, 10);
            case InsetsStyle.Menu menu -> EXAMPLE_MENU_ITEM.getInsets();
        };

        // Saved so that the right inset trimmed for the inner buttons can be restored for the last
        // button.
        int insetsRight = insets.right;
        // Menu style: shrink the right inset so the adjust button sits close to the label
        if (guiConfig.insetsStyle().isMenu()) {
            insets.right = 4;
        }
        // Column index. With a label the order is label 0, adjust 1, pick 2, restore 3; without
        // one, adjust starts at column 0.
        int x = 0;
        // GridBagLayout stores a copy of the constraints on each add, so changing the shared
        // Insets later affects only components added afterwards.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = insets;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        // Only the label column takes extra width, which pushes the buttons to the right edge.
        gridBagConstraints.weightx = 1.0;
        if (label != null) {
            backgroundPanel.add(label, gridBagConstraints);
            x++;
            if (guiConfig.insetsStyle().isMenu()) {
                // Menu style: tightens the left gap of every button that follows the label.
                insets.left = 2;
            }
        }
        gridBagConstraints.gridx = x;
        // Buttons take no extra width.
        gridBagConstraints.weightx = 0.0;
        backgroundPanel.add(buttonAdjust, gridBagConstraints);
        x++;
        gridBagConstraints.gridx = x;
        backgroundPanel.add(buttonPick, gridBagConstraints);
        x++;
        gridBagConstraints.gridx = x;
        if (guiConfig.insetsStyle().isMenu()) {
            // The restore button gets the menu item's original right margin back.
            insets.right = insetsRight;
        }
        backgroundPanel.add(buttonRestore, gridBagConstraints);
        x++;
        add(backgroundPanel);

        // The picker button already has its own callback from ColorUtils.
        buttonAdjust.addActionListener(e -> onAdjust());
        buttonRestore.addActionListener(e -> onRestore(true));

        if (guiConfig.backgroundStyle().isMenu()) {
            backgroundPanel.setBackground(COLOR_POPUP_BG);
        }
    }

    /**
     * Example: ARGB 0x80FF0000 becomes 0xFFFF0000.
     */
    private static Color removeTransparency(Color color) {
        return new Color(color.getRGB(), false);
    }

    /**
     * A null color is ignored, which covers a cancelled chooser. Order: field, swatch, interface.
     * The interface's set can notify this row's own registered listener, which re-reads the value
     * that was just stored; listener runs last, and only when call is true.
     */
    public void setColor(Color color, boolean call) {
        if (color != null) {
            this.colorCurrent = color;
            onCurrentColorChanged();

            if (indicatorColorInterface != null) {
                indicatorColorInterface.set(fullName, color);
            }

            if (call) {
                listener.onColorsChanged();
            }
        }
    }

    /**
     * Paints the swatch from colorCurrent; setColor and the interface listener both end here.
     */
    public void onCurrentColorChanged() {
        buttonAdjust.setBackground(removeTransparency(colorCurrent));
    }

    /**
     * Runs callbacks first, then a modal chooser whose title is localized with elementName set to
     * the display text and which starts at the current color.
     */
    protected void onAdjust() {
        if (callbacks != null) {
            callbacks.onColorSelectionItemClicked();
        }

        Color newColor = JColorChooser.showDialog(
                this,
                localizedBundle.getString(
                        "ColorsConfigItem.JColorChooser.Title",
                        LocalizationUtils.mapOf("elementName", text)),
                colorCurrent
        );
        setColor(newColor, true);
    }

    /**
     * Uses a fresh copy, so colorCurrent never shares an object with colorDefault.
     */
    public void onRestore(boolean call) {
        setColor(new Color(colorDefault.getRGB(), true), call);
    }

    /**
     * Returns null if the image cannot be loaded, and the restore button then shows no icon. The
     * image variant depends on Layer1GlobalConfig.isBlack.
     */
    private ImageIcon getRestoreIcon() {
        ImageIcon icon = null;
        try {
            icon = new ImageIcon(
                    IconHelper.loadHighDpiImageBw(
                            "resources/icons/newBookmapLAF/restore.png",
                            Layer1GlobalConfig.isBlack
                    )
            );
        } catch (IOException ex) {
            Log.error("Fail to load icon", ex);
        }
        return icon;
    }

    /**
     * Null when the row was built without a label.
     */
    public JLabel getLabel() {
        return label;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (label != null) {
            label.setEnabled(enabled);
        }
        buttonAdjust.setEnabled(enabled);
        buttonPick.setEnabled(enabled);
        buttonRestore.setEnabled(enabled);
    }

    /**
     * Re-reads the interface without outward notification. Equality compares RGBA, so a change in
     * alpha alone still updates the row.
     */
    public void updateColor() {
        Color newCurrentColor = this.getColorForColorCurrent();
        if (!colorCurrent.equals(newCurrentColor)) {
            this.setColor(newCurrentColor, false);
        }
    }

}
