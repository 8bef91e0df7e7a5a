package com.branevia.SlashDaFruitGoogle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
    private Random rnd = new Random();

    private ScoringTimingSystem scoringtimingsystem;

    // initialise dagger vars
    private float Dagger1Xpos, Dagger1Ypos, Dagger1Width, Dagger1Height;
    private float Dagger2Xpos, Dagger2Ypos, Dagger2Width, Dagger2Height;

    private boolean Dagger1Launched = false;
    private boolean Dagger2Launched = false;

    private float SpeedDagger1Xpos, SpeedDagger1Ypos, SpeedDagger1Width, SpeedDagger1Height;
    private float SpeedDagger2Xpos, SpeedDagger2Ypos, SpeedDagger2Width, SpeedDagger2Height;

    private boolean SpeedDagger1Launched = false;
    private boolean SpeedDagger2Launched = false;

    private class MelonFruit {

        public float melonXpos, melonYpos;
        private float melonXvel, melonYvel, melonlift;
        private float melonRotation, melonRotationInc;
        public boolean melon_launched = false;
        public boolean splatter_launched = false;
        private float melonSpeedFactor;
        public float splatterXpos, splatterYpos;
        private boolean melonUp;
        public Bitmap Melon = BitmapFactory.decodeResource(getResources(), R.drawable.watermelon);
        public Bitmap MelonSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;
        private int splatterframectr, splatteralpha;

        public void LaunchMelon(int speedfactormin, int speedfactormax) {

            melonYpos = GlobalVars.view_height;
            // The x offset is taken from view_height while the range is taken from view_width, so
            // the spawn band depends on both dimensions. For 1000x600 (width x height) x is in
            // [150, 650).
            melonXpos = rnd.nextInt(GlobalVars.view_width / 2);
            melonXpos = melonXpos + (GlobalVars.view_height / 4);

            melonlift = rnd.nextInt(GlobalVars.view_height / 2);
            // melonlift starts as rnd(view_height/2) plus three quarters of view_height, then is
            // subtracted from view_height. That puts the apex between -view_height/4 and
            // +view_height/4. For view_height 1000 the apex is in [-250, 250), so it may sit above
            // the top edge.
            melonlift = melonlift + ((GlobalVars.view_height / 4) * 3);
            melonlift = GlobalVars.view_height - melonlift;

            // The horizontal drift per frame is rnd(view_width)/1000 times 1 to 3. For view_width
            // 1000 that is under 3 px per frame.
            melonXvel = rnd.nextInt(GlobalVars.view_width);
            melonXvel = melonXvel / 1000;
            melonXvel = melonXvel * (rnd.nextInt(3) + 1);

            melonRotation = 0;
            melonRotationInc = rnd.nextInt(3);
            melonRotationInc += 6;

            // A fruit spawned in the right half drifts left, so it tends to stay on screen.
            if (melonXpos > (GlobalVars.view_width / 2)) {
                melonXvel = -melonXvel;
            }

            // This first draw is overwritten on the next line. The range comes from speedfactormax
            // - speedfactormin, which must be positive or nextInt throws. The result lies in [min,
            // max). Bigger values mean a slower rise.
            melonSpeedFactor = rnd.nextInt(5);
            // If speedfactormin is 0 and the draw is 0, the factor is 0 and the y step divides by
            // zero.
            melonSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
            melonSpeedFactor += speedfactormin;

            melonUp = true;
            melon_launched = true;
            SoundManager.playSound(3);

        }

        public void updateMelon() {

            // The matrix is built from the position before this frame's move, so what is drawn
            // lags the state by one update.
            matrix.setTranslate(melonXpos, melonYpos);
            matrix.postRotate(melonRotation, (melonXpos + (Melon.getWidth() / 2)), (melonYpos + (Melon.getHeight() / 2)));
            melonRotation = melonRotation + melonRotationInc;

            // The fruit rises while above-screen travel is still owed and melonUp is set. Once
            // melonUp is cleared, it only falls for the rest of the flight.
            if ((melonYpos > melonlift) && (melonUp == true)) {
                // Each frame closes the fraction 1/melonSpeedFactor of the remaining gap to
                // melonlift, so the rise slows as it nears the apex. With a gap of 600 and a
                // factor of 20, the first step is -30 and the second is -28.5. This never reaches
                // melonlift exactly, which is why the view_height/18 margin below is needed to end
                // the rise.
                melonYvel = ((melonlift - melonYpos) / melonSpeedFactor);
                melonYpos = melonYpos + melonYvel;

                // Because of that margin, the rise ends once the fruit is within view_height/18 of
                // the apex and never overshoots it.
                if (melonYpos < melonlift + (GlobalVars.view_height / 18)) {
                    melonUp = false;
                }
            } else {
                // Falling speed is proportional to the distance below the apex, so the fruit
                // accelerates as it drops. The divisor is two thirds of the launch speed factor,
                // which makes the fall faster than the rise. A speed factor of zero would give an
                // infinite step here.
                melonYvel = Math.abs((melonlift - melonYpos) / ((melonSpeedFactor / 3) * 2)); // abs so negative number becomes a positive;
                melonYpos = melonYpos + melonYvel;
            }
            melonXpos = melonXpos + melonXvel;

            // The fruit is retired once its top edge passes the bottom of the view.
            if (melonYpos > GlobalVars.view_height) {
                melon_launched = false;
            }

            // The hit test uses only the dagger's centre point against the fruit's unrotated
            // bounding box. A normal dagger is consumed on the hit.
            if (Dagger1Launched) {
                if (((Dagger1Xpos + (Dagger1Width / 2)) > melonXpos) && ((Dagger1Xpos + (Dagger1Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((Dagger1Ypos + (Dagger1Height / 2)) > melonYpos) && ((Dagger1Ypos + (Dagger1Height / 2)) < melonYpos + Melon.getHeight())) {
                        // No hit check returns early, so two daggers landing in the same frame
                        // each score and each restart the splatter.
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        Dagger1Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }

            if (Dagger2Launched) {
                if (((Dagger2Xpos + (Dagger2Width / 2)) > melonXpos) && ((Dagger2Xpos + (Dagger2Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((Dagger2Ypos + (Dagger2Height / 2)) > melonYpos) && ((Dagger2Ypos + (Dagger2Height / 2)) < melonYpos + Melon.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        Dagger2Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }

            // speed daggers keep flying after a hit
            if (SpeedDagger1Launched) {
                if (((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) > melonXpos) && ((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) > melonYpos) && ((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) < melonYpos + Melon.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }

            if (SpeedDagger2Launched) {
                if (((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) > melonXpos) && ((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) < melonXpos + Melon.getWidth())) {
                    if (((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) > melonYpos) && ((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) < melonYpos + Melon.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        melon_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updatemelonsplatter();
                    }
                }
            }
        }


        public void updatemelonsplatter() {

            if (splatterframectr == 0) {
                splatterXpos = melonXpos;
                splatterYpos = melonYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(splatterXpos, splatterYpos);
                // The scale pivot's y uses the width rather than the height; with a square
                // splatter bitmap these are equal.
                splattermatrix.postScale((float) 1, (float) 1, ((float) splatterXpos + (MelonSplatter.getWidth() / 2)), ((float) splatterYpos + (MelonSplatter.getWidth() / 2)));
                splattermatrix.postRotate(rnd.nextInt(359), ((float) splatterXpos + (MelonSplatter.getWidth() / 2)), ((float) splatterYpos + (MelonSplatter.getHeight() / 2)));
                splatterPaint.setAlpha(splatteralpha);
            }

            splatterframectr++;
            // Alpha drops 15 per call: 255 becomes 240 on the first call. After 18 calls it
            // reaches 0, at the point where the effect is retired. More calls would make it
            // negative.
            splatteralpha = splatteralpha - 15;
            splatterPaint.setAlpha(splatteralpha);
            // postScale accumulates on the matrix, so the splatter grows by 1.05 per frame, about
            // 2.4x after 18 frames.
            splattermatrix.postScale((float) 1.05, (float) 1.05, ((float) splatterXpos + (MelonSplatter.getWidth() / 2)), ((float) splatterYpos + (MelonSplatter.getWidth() / 2)));

            // This ends the splatter after 18 calls, matching the alpha reaching zero.
            if (splatterframectr > 17) {
                splatter_launched = false;
            }

        }

        /**
         * Moving the fruit to -500 keeps it out of view and outside any dagger centre that is on
         * screen.
         */
        public void ResetMelonFruit() {
            melonXpos = -500;
            melonYpos = -500;
            melon_launched = false;
        }

        public void ResetSplatter() {
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }

        /**
         * Melon is decoded in its field initializer before this constructor runs, then replaced
         * here by the scaled copy. The sizes are fractions of view_width, so GlobalVars must
         * already hold the view size when a fruit is constructed.
         */
        public MelonFruit() {
            Melon = Funcs.ScaleBitmap(Melon, GlobalVars.view_width / 8, (int) (GlobalVars.view_width / 5.88F));
            MelonSplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splattermelon);
            MelonSplatter = Funcs.ScaleBitmap(MelonSplatter, GlobalVars.view_width / 7, GlobalVars.view_width / 7);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetMelonFruit();
        }
    }

    /**
     * OrangeFruit mirrors MelonFruit in its launch, flight, hit and splatter logic. Only the
     * bitmaps and their sizes differ, so any change to one usually belongs in both.
     */
    private class OrangeFruit {
        public boolean orange_launched = false;
        public boolean splatter_launched = false;
        public float orangeXpos, orangeYpos;
        private float orangeXvel, orangeYvel, orangelift;
        private float orangeRotation, orangeRotationInc;
        private float orangeSpeedFactor;
        public float splatterXpos, splatterYpos;
        private boolean orangeUp;
        private int splatterframectr, splatteralpha;
        public Bitmap Orange = BitmapFactory.decodeResource(getResources(), R.drawable.orange);
        public Bitmap OrangeSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;

        public void LaunchOrange(int speedfactormin, int speedfactormax) {
            orangeYpos = GlobalVars.view_height;
            orangeXpos = rnd.nextInt(GlobalVars.view_width / 2);
            orangeXpos = orangeXpos + (GlobalVars.view_height / 4);

            orangelift = rnd.nextInt(GlobalVars.view_height / 2);
            orangelift = orangelift + ((GlobalVars.view_height / 4) * 3);
            orangelift = GlobalVars.view_height - orangelift;

            orangeXvel = rnd.nextInt(GlobalVars.view_width);
            orangeXvel = orangeXvel / 1000;
            orangeXvel = orangeXvel * (rnd.nextInt(3) + 1);

            orangeRotation = 0;
            orangeRotationInc = rnd.nextInt(3);
            orangeRotationInc += 6;

            if (orangeXpos > (GlobalVars.view_width / 2)) {
                orangeXvel = -orangeXvel;
            }

            orangeSpeedFactor = rnd.nextInt(5);
            orangeSpeedFactor = rnd.nextInt(speedfactormax - speedfactormin);
            orangeSpeedFactor += speedfactormin;

            orangeUp = true;
            orange_launched = true;
            SoundManager.playSound(3);

        }

        public void updateOrange() {
            matrix.setTranslate(orangeXpos, orangeYpos);
            matrix.postRotate(orangeRotation, (orangeXpos + (Orange.getWidth() / 2)), (orangeYpos + (Orange.getHeight() / 2)));
            orangeRotation = orangeRotation + orangeRotationInc;

            if ((orangeYpos > orangelift) && (orangeUp == true)) {
                // The rise closes 1/orangeSpeedFactor of the gap to orangelift each frame, and a
                // factor of 0 divides by zero.
                orangeYvel = ((orangelift - orangeYpos) / orangeSpeedFactor);
                orangeYpos = orangeYpos + orangeYvel;

                if (orangeYpos < orangelift + (GlobalVars.view_height / 18)) {
                    orangeUp = false;
                }
            } else {
                // The fall uses two thirds of the speed factor as its divisor, so it accelerates
                // and moves faster than the rise.
                orangeYvel = Math.abs((orangelift - orangeYpos) / ((orangeSpeedFactor / 3) * 2)); // abs so negative number becomes a positive;
                orangeYpos = orangeYpos + orangeYvel;
            }
            orangeXpos = orangeXpos + orangeXvel;

            if (orangeYpos > GlobalVars.view_height) {
                orange_launched = false;
            }

            if (Dagger1Launched) {
                if (((Dagger1Xpos + (Dagger1Width / 2)) > orangeXpos) && ((Dagger1Xpos + (Dagger1Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((Dagger1Ypos + (Dagger1Height / 2)) > orangeYpos) && ((Dagger1Ypos + (Dagger1Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        Dagger1Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }

            if (Dagger2Launched) {
                if (((Dagger2Xpos + (Dagger2Width / 2)) > orangeXpos) && ((Dagger2Xpos + (Dagger2Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((Dagger2Ypos + (Dagger2Height / 2)) > orangeYpos) && ((Dagger2Ypos + (Dagger2Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        Dagger2Launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }

            // speed daggers keep flying after a hit
            if (SpeedDagger1Launched) {
                if (((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) > orangeXpos) && ((SpeedDagger1Xpos + (SpeedDagger1Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) > orangeYpos) && ((SpeedDagger1Ypos + (SpeedDagger1Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }

            if (SpeedDagger2Launched) {
                if (((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) > orangeXpos) && ((SpeedDagger2Xpos + (SpeedDagger2Width / 2)) < orangeXpos + Orange.getWidth())) {
                    if (((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) > orangeYpos) && ((SpeedDagger2Ypos + (SpeedDagger2Height / 2)) < orangeYpos + Orange.getHeight())) {
                        scoringtimingsystem.UpdateScore();
                        orange_launched = false;
                        SoundManager.playSound(4);
                        splatter_launched = true;
                        splatterframectr = 0;
                        updateorangesplatter();
                    }
                }
            }
        }

        public void updateorangesplatter() {

            if (splatterframectr == 0) {
                splatterXpos = orangeXpos;
                splatterYpos = orangeYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(splatterXpos, splatterYpos);
                splattermatrix.postScale((float) 1, (float) 1, ((float) splatterXpos + (OrangeSplatter.getWidth() / 2)), ((float) splatterYpos + (OrangeSplatter.getWidth() / 2)));
                splattermatrix.postRotate(rnd.nextInt(359), ((float) splatterXpos + (OrangeSplatter.getWidth() / 2)), ((float) splatterYpos + (OrangeSplatter.getHeight() / 2)));
                splatterPaint.setAlpha(splatteralpha);
            }

            splatterframectr++;
            // Alpha drops 15 per frame from 255 to reach 0 at the 18th call, when the splatter
            // ends.
            splatteralpha = splatteralpha - 15;
            splatterPaint.setAlpha(splatteralpha);
            splattermatrix.postScale((float) 1.05, (float) 1.05, ((float) splatterXpos + (OrangeSplatter.getWidth() / 2)), ((float) splatterYpos + (OrangeSplatter.getWidth() / 2)));

            if (splatterframectr > 17) {
                splatter_launched = false;
            }
        }

        public void ResetOrangeFruit() {
            orangeXpos = -500;
            orangeYpos = -500;
            orange_launched = false;
        }

        public void ResetSplatter() {
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }

        public OrangeFruit() {
            // The orange and its splatter are both square at view_width/9, so using the width for
            // the y pivot gives the true centre.
            Orange = Funcs.ScaleBitmap(Orange, GlobalVars.view_width / 9, GlobalVars.view_width / 9);
            OrangeSplatter = BitmapFactory.decodeResource(getResources(), R.drawable.splatterorange);
            OrangeSplatter = Funcs.ScaleBitmap(OrangeSplatter, GlobalVars.view_width / 9, GlobalVars.view_width / 9);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetOrangeFruit();
        }
    }

}
