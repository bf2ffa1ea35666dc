/*
 * Builds a settings screen that edits the shared AcrobatixConfig instance in place. It holds a
 * dash-speed slider, two on/off toggles and a reset button, and each one saves as soon as it
 * changes rather than when the screen closes. The widgets form a 240-pixel column centred on the
 * screen, starting at startY and stepping down about 28 pixels per row. Done and close both hand
 * control back to the screen that opened this one.
 */
package com.obsavel.client;

import com.obsavel.config.AcrobatixConfig;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

@Environment(EnvType.CLIENT)
public class AcrobatixConfigScreen extends Screen {
    private final Screen parent;

    public AcrobatixConfigScreen(Screen parent) {
        super(Component.translatable("options.acrobatix.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int titleWidth = this.font.width(this.title);
        // The column starts at a fifth of the height but never above y=45, which leaves room for
        // the title at y=20; a height of 300 gives 60, and a height of 200 gives 45.
        int startY = Math.max(45, this.height / 5);

        // The title is centred by shifting it left by half its rendered width.
        this.addRenderableWidget(new StringWidget(centerX - (titleWidth / 2), 20, titleWidth, 12, this.title, this.font));

        DashDistanceSlider slider = new DashDistanceSlider(centerX - 120, startY, 240, 20);
        slider.setTooltip(Tooltip.create(Component.translatable("options.acrobatix.dash_distance.tooltip")));
        this.addRenderableWidget(slider);

        Component doubleTapName = Component.translatable("options.acrobatix.double_tap");
        Button doubleTapButton = Button.builder(
                CommonComponents.optionStatus(doubleTapName, AcrobatixConfig.getInstance().doubleTapWForDash),
                button -> {
                    // Flips the flag, saves it, then relabels the button so its on/off text
                    // matches the stored value.
                    AcrobatixConfig.getInstance().doubleTapWForDash = !AcrobatixConfig.getInstance().doubleTapWForDash;
                    AcrobatixConfig.getInstance().save();
                    button.setMessage(CommonComponents.optionStatus(doubleTapName, AcrobatixConfig.getInstance().doubleTapWForDash));
                }
        ).bounds(centerX - 120, startY + 28, 240, 20)
                .tooltip(Tooltip.create(Component.translatable("options.acrobatix.double_tap.tooltip")))
                .build();
        this.addRenderableWidget(doubleTapButton);

        Component autoStepName = Component.translatable("options.acrobatix.auto_step");
        Button autoStepButton = Button.builder(
                CommonComponents.optionStatus(autoStepName, AcrobatixConfig.getInstance().enableAutoStep),
                button -> {
                    AcrobatixConfig.getInstance().enableAutoStep = !AcrobatixConfig.getInstance().enableAutoStep;
                    AcrobatixConfig.getInstance().save();
                    button.setMessage(CommonComponents.optionStatus(autoStepName, AcrobatixConfig.getInstance().enableAutoStep));
                }
        ).bounds(centerX - 120, startY + 56, 240, 20)
                .tooltip(Tooltip.create(Component.translatable("options.acrobatix.auto_step.tooltip")))
                .build();
        this.addRenderableWidget(autoStepButton);

        Button resetButton = Button.builder(
                        Component.translatable("options.acrobatix.reset"),
                        button -> {
                            // The whole screen is rebuilt rather than each widget updated, so the
                            // slider and the toggles re-read the restored defaults when they are
                            // constructed.
                            AcrobatixConfig.getInstance().resetToDefaults();
                            if (this.minecraft != null) {
                                this.minecraft.gui.setScreen(new AcrobatixConfigScreen(this.parent));
                            }
                        }
                ).bounds(centerX - 120, startY + 86, 240, 20)
                .tooltip(Tooltip.create(Component.translatable("options.acrobatix.reset.tooltip")))
                .build();
        this.addRenderableWidget(resetButton);

        // Done sits 120 pixels below startY, but on short screens it is pulled up to 30 pixels
        // above the bottom edge; with a height of 150 and startY of 45 it lands at 120 instead of
        // 165.
        Button doneButton = Button.builder(
                CommonComponents.GUI_DONE,
                button -> this.onClose()
        ).bounds(centerX - 100, Math.min(this.height - 30, startY + 120), 200, 20).build();
        this.addRenderableWidget(doneButton);
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) {
            this.minecraft.gui.setScreen(this.parent);
        }
    }

    /**
     * The slider's value is a 0..1 position that maps linearly onto a dash speed between MIN_SPEED
     * and MAX_SPEED.
     */
    private static class DashDistanceSlider extends AbstractSliderButton {
        private static final double MIN_SPEED = 0.50;
        private static final double MAX_SPEED = 2.50;

        public DashDistanceSlider(int x, int y, int width, int height) {
            // The starting position comes from the stored dashDistance, clamped so that an
            // out-of-range saved value pins the knob to one end.
            super(x, y, width, height, Component.empty(), toNormalized(AcrobatixConfig.getInstance().dashDistance));
            // Needed because the super call is given an empty label.
            this.updateMessage();
        }

        /**
         * Speed 1.5 maps to (1.5 - 0.5) / 2.0 = 0.5, while speed 3.0 would map to 1.25 and is
         * clamped to 1.0.
         */
        private static double toNormalized(double speed) {
            return Math.clamp((speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED), 0.0, 1.0);
        }

        /**
         * This is the inverse of toNormalized but does not clamp; 0.25 gives 0.5 + 0.25 * 2.0 =
         * 1.0.
         */
        private static double fromNormalized(double norm) {
            return MIN_SPEED + norm * (MAX_SPEED - MIN_SPEED);
        }

        @Override
        protected void updateMessage() {
            double currentSpeed = fromNormalized(this.value);
            // Percent is relative to DashLogic.DASH_SPEED; e.g. 1.62 shows 150%.
            int percent = (int) Math.round((currentSpeed / DashLogic.DASH_SPEED) * 100.0);
            this.setMessage(Component.translatable("options.acrobatix.dash_distance", String.format(Locale.ROOT, "%.2f (%d%%)", currentSpeed, percent)));
        }

        @Override
        protected void applyValue() {
            // Rounds to two decimals before saving, so 1.23456 is stored as 1.23; this runs and
            // saves each time the slider value changes.
            double current = fromNormalized(this.value);
            current = Math.round(current * 100.0) / 100.0;
            AcrobatixConfig.getInstance().dashDistance = current;
            AcrobatixConfig.getInstance().save();
        }
    }
}
