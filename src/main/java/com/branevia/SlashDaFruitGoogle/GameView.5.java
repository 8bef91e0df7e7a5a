package com.branevia.SlashDaFruitGoogle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback{
    private ScoringTimingSystem scoringtimingsystem;
    private float Dagger1Xpos;
    private float Dagger1Ypos;
    private float Dagger1Height;
    private float Dagger1Width;
    private float Dagger2Xpos;
    private float Dagger2Ypos;
    private float Dagger2Height;
    private float Dagger2Width;
    private float SpeedDagger1Xpos;
    private float SpeedDagger1Ypos;
    private float SpeedDagger1Height;
    private float SpeedDagger1Width;
    private float SpeedDagger2Xpos;
    private float SpeedDagger2Ypos;
    private float SpeedDagger2Height;
    private float SpeedDagger2Width;
    private FruitBurstFruit fruitburst;
    private int fruitbursttimer;
    private int Lives;
    private Random rnd = new Random();
    private boolean Dagger1Launched = false;
    private boolean Dagger2Launched = false;
    private boolean SpeedDagger1Launched = false;
    private boolean SpeedDagger2Launched = false;
    private boolean fruitburstmode = false;
    private class CoconutFruit{
        public boolean coconut_launched = false;
        public boolean splatter_launched = false;
        public float coconutXpos;
        public float coconutYpos;
        public float splatterXpos;
        public float splatterYpos;
        private int splatterframectr;
        private int splatteralpha;
        private float coconutXvel;
        private float coconutYvel;
        private boolean coconutUp;
        private float coconutRotation;
        private float coconutRotationInc;
        private float coconutlift;
        private float coconutSpeedFactor;
        public Bitmap Coconut;
        public Bitmap CoconutSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;
        /**
         * Sizes come from GlobalVars.view_width, so the view size must be known before this
         * constructor runs.
         */
        public CoconutFruit(){
            Coconut = BitmapFactory.decodeResource(getResources(),
                    R.drawable.coconut);
            // The coconut is view_width/9 wide and slightly shorter, at view_width/8.6 tall.
            Coconut = Funcs.ScaleBitmap(Coconut,GlobalVars.view_width/9,(int)(GlobalVars.view_width/8.6f));
            CoconutSplatter = BitmapFactory.decodeResource(getResources(),
                    R.drawable.coconutsplatter);
            CoconutSplatter = Funcs.ScaleBitmap(CoconutSplatter,GlobalVars.view_width/9,GlobalVars.view_width/9);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetCoconutFruit();
        }
        public void LaunchCoconut(int speedfactormin,int speedfactormax){
            coconutYpos = (float)GlobalVars.view_height;
            // The x offset is based on view_height/4, not view_width, so the spawn column depends
            // on both screen dimensions.
            coconutXpos =  rnd.nextInt(GlobalVars.view_width/2)+(GlobalVars.view_height/4);
            // The lift is a top-down y target: view_height minus a value in [3/4 h, 5/4 h). It can
            // come out negative, which puts the peak above the screen top.
            coconutlift = rnd.nextInt(GlobalVars.view_height/2)+((GlobalVars.view_height/4)*3);
            coconutlift = GlobalVars.view_height - coconutlift;
            // Horizontal drift is up to view_width/1000 px per frame, times 1 to 3. On a 1080-wide
            // view the range is 0 to 3.24 px.
            coconutXvel = rnd.nextInt(GlobalVars.view_width);
            coconutXvel = coconutXvel/1000;
            coconutXvel = coconutXvel*(rnd.nextInt(3) + 1);
            coconutRotation = 0;
            coconutRotationInc = rnd.nextInt(3) + 6;
            // A fruit spawned right of centre drifts left, so it tends to cross back over the
            // screen.
            if (coconutXpos > GlobalVars.view_width/2){
                coconutXvel = -coconutXvel;
            }
            coconutSpeedFactor = rnd.nextInt(5);
            // Only this second draw takes effect, so the speed factor lies in [speedfactormin,
            // speedfactormax - 1]. nextInt throws unless speedfactormax is greater than
            // speedfactormin. For min 20 and max 30 the factor is 20 to 29.
            coconutSpeedFactor = rnd.nextInt(speedfactormax- speedfactormin)+(float)speedfactormin;
            coconutUp = true;
            coconut_launched = true;
            SoundManager.playSound(3);
        }

        public void updateCoconut(){
            matrix.setTranslate(this.coconutXpos, this.coconutYpos);
            // The translate is set fresh each frame and then rotated about the bitmap centre, so
            // the spin does not pile up in the matrix.
            matrix.postRotate(coconutRotation,coconutXpos + Coconut.getWidth()/2,coconutYpos + Coconut.getHeight()/2);
            coconutRotation+=coconutRotationInc;

            if (coconutYpos > coconutlift && coconutUp){
                // Each rising frame closes a 1/speedfactor share of the remaining gap to the lift
                // height, so the ascent slows as it nears the top. For a gap of 600 and a factor
                // of 20, the first step is -30.
                coconutYvel = (((coconutlift - coconutYpos)))/(coconutSpeedFactor);
                this.coconutYpos += coconutYvel;
                // The rise only approaches the lift height and never reaches it, so it flips to
                // falling once within view_height/18 of it. Without this margin the fruit would
                // hang near the top.
                if (coconutYpos < coconutlift+(GlobalVars.view_height/18)){
                    coconutUp = false;
                }
            }else{
                // Falling speed is the distance below the lift height over two thirds of the
                // factor, so the fall speeds up the lower the fruit drops. With a factor of 21 and
                // 300 px below the lift, the step is 300/14, about 21.4 px.
                coconutYvel = Math.abs(((coconutlift - coconutYpos))/((coconutSpeedFactor/3)*2));
                this.coconutYpos += coconutYvel;
            }

            this.coconutXpos += coconutXvel;

            // Once the fruit falls below the bottom edge it is retired with no splatter. No life
            // is taken here.
            if (coconutYpos > GlobalVars.view_height){
                coconut_launched = false;
            }

            //check if the dagger1 collides with the coconut
            if (Dagger1Launched){
                // A hit needs the dagger's centre point strictly inside the fruit's unrotated
                // bounding box. Rotation is ignored.
                if (Dagger1Xpos+(Dagger1Width/2) > coconutXpos){
                    if (Dagger1Xpos+(Dagger1Width/2) < coconutXpos + Coconut.getWidth()){
                        if (Dagger1Ypos+(Dagger1Height/2) > coconutYpos){
                            if (Dagger1Ypos+(Dagger1Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                Dagger1Launched = false;

                                SoundManager.playSound(4);

                                splatter_launched = true;
                                splatterframectr = 0;
                                // A zero frame count makes this first call anchor the splatter at
                                // the fruit's last position.
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }

            //check if the dagger2 collides with the coconut
            if (Dagger2Launched){
                if (Dagger2Xpos+(Dagger2Width/2) > coconutXpos){
                    if (Dagger2Xpos+(Dagger2Width/2) < coconutXpos + Coconut.getWidth()){
                        if (Dagger2Ypos+(Dagger2Height/2) > coconutYpos){
                            if (Dagger2Ypos+(Dagger2Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                Dagger2Launched = false;

                                SoundManager.playSound(4);

                                splatter_launched = true;
                                splatterframectr = 0;
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }
            //check for hitting coconut with the speeddagger1
            if (SpeedDagger1Launched){
                if (SpeedDagger1Xpos+(SpeedDagger1Width/2) > coconutXpos){
                    if (SpeedDagger1Xpos+(SpeedDagger1Width/2) < coconutXpos + Coconut.getWidth()){
                        if (SpeedDagger1Ypos+(SpeedDagger1Height/2) > coconutYpos){
                            if (SpeedDagger1Ypos+(SpeedDagger1Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                SoundManager.playSound(4);
                                splatter_launched = true;
                                splatterframectr = 0;
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }
            //check for hitting coconut with the speeddagger2
            if (SpeedDagger2Launched){
                if (SpeedDagger2Xpos+(SpeedDagger2Width/2) > coconutXpos){
                    if (SpeedDagger2Xpos+(SpeedDagger2Width/2) < coconutXpos + Coconut.getWidth()){
                        if (SpeedDagger2Ypos+(SpeedDagger2Height/2) > coconutYpos){
                            if (SpeedDagger2Ypos+(SpeedDagger2Height/2) < coconutYpos + Coconut.getHeight()){
                                //score
                                scoringtimingsystem.UpdateScore();
                                coconut_launched = false;
                                SoundManager.playSound(4);
                                splatter_launched = true;
                                splatterframectr = 0;
                                updatecoconutsplatter();
                            }
                        }
                    }
                }
            }
        }
        /**
         * Frame 0 anchors the splatter at the fruit, sets full alpha and picks a random rotation
         * of 0 to 358 degrees. Each call then fades alpha by 15 and grows the image 5 percent
         * about its centre.
         */
        public void updatecoconutsplatter(){
            if (splatterframectr == 0){
                splatterXpos = coconutXpos;
                splatterYpos = coconutYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(this.splatterXpos, this.splatterYpos);
                // The scale pivot uses the width for its y offset. With this square bitmap that is
                // the centre.
                splattermatrix.postScale(1.0f, 1.0f, splatterXpos + (CoconutSplatter.getWidth()/2),splatterYpos + (CoconutSplatter.getWidth()/2));
                splattermatrix.postRotate(rnd.nextInt(359), splatterXpos + (CoconutSplatter.getWidth()/2),splatterYpos + (CoconutSplatter.getHeight()/2));
                splatterPaint.setAlpha(splatteralpha);
            }
            // The splatter is retired after 18 calls. By then alpha has dropped from 255 to 0 (255
            // - 17*15 = 0), so the image grows to about 1.05^18, or 2.4 times its size, while
            // fading out.
            splatterframectr++;
            splatteralpha-=15;
            splatterPaint.setAlpha(splatteralpha);
            splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (CoconutSplatter.getWidth()/2),splatterYpos + (CoconutSplatter.getWidth()/2));
            if (splatterframectr > 17){
                splatter_launched = false;
            }
        }
        /**
         * Parking at -500 keeps a stale fruit off screen. The collision code runs only after a
         * launch resets the position.
         */
        public void ResetCoconutFruit(){
            coconutXpos = -500;
            coconutYpos = -500;
            coconut_launched = false;
        }
        public void ResetSplatter(){
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }
    }
    /**
     * This class copies the coconut's flight path. A hit here does not score. Instead it starts
     * fruit-burst mode for 500 ticks and sets fruit_sliced to 90 and Lives to 5.
     */
    private class FruitBurstFruit{
        public boolean fruitburst_launched = false;
        public boolean splatter_launched = false;
        public float fruitburstXpos;
        public float fruitburstYpos;
        public float splatterXpos;
        public float splatterYpos;
        private int splatterframectr;
        private int splatteralpha;
        private float fruitburstXvel;
        private float fruitburstYvel;
        private boolean fruitburstUp;
        private float fruitburstRotation;
        private float fruitburstRotationInc;
        private float fruitburstlift;
        private float fruitburstSpeedFactor;
        public Bitmap FruitBurst;
        public Bitmap FruitBurstSplatter;
        public Matrix matrix;
        public Matrix splattermatrix;
        public Paint splatterPaint;
        public FruitBurstFruit(){
            FruitBurst = BitmapFactory.decodeResource(getResources(),
                    R.drawable.fruitburst);
            FruitBurst = Funcs.ScaleBitmap(FruitBurst,GlobalVars.view_width/8,GlobalVars.view_width/8);
            FruitBurstSplatter = BitmapFactory.decodeResource(getResources(),
                    R.drawable.splatterfruitburst);
            FruitBurstSplatter = Funcs.ScaleBitmap(FruitBurstSplatter,GlobalVars.view_width/8,GlobalVars.view_width/8);
            matrix = new Matrix();
            splattermatrix = new Matrix();
            splatterPaint = new Paint();
            ResetFruitBurstFruit();
        }
        public void LaunchFruitBurst(int speedfactormin,int speedfactormax){
            fruitburstYpos = (float)GlobalVars.view_height;
            fruitburstXpos =  rnd.nextInt(GlobalVars.view_width/2)+(GlobalVars.view_height/4);
            fruitburstlift = rnd.nextInt(GlobalVars.view_height/2)+((GlobalVars.view_height/4)*3);
            fruitburstlift = GlobalVars.view_height - fruitburstlift;
            fruitburstXvel = rnd.nextInt(GlobalVars.view_width);
            fruitburstXvel = fruitburstXvel/1000;
            fruitburstXvel = fruitburstXvel*(rnd.nextInt(3) + 1);
            fruitburstRotation = 0;
            fruitburstRotationInc = rnd.nextInt(3) + 6;
            if (fruitburstXpos > GlobalVars.view_width/2){
                fruitburstXvel = -fruitburstXvel;
            }
            fruitburstSpeedFactor = rnd.nextInt(5);
            fruitburstSpeedFactor = rnd.nextInt(speedfactormax- speedfactormin)+(float)speedfactormin;
            fruitburstUp = true;
            fruitburst_launched = true;
            SoundManager.playSound(3);
        }
        public void updateFruitBurst(){
            matrix.setTranslate(this.fruitburstXpos, this.fruitburstYpos);
            matrix.postRotate(fruitburstRotation,fruitburstXpos + FruitBurst.getWidth()/2,fruitburstYpos + FruitBurst.getHeight()/2);
            fruitburstRotation+=fruitburstRotationInc;

            if (fruitburstYpos > fruitburstlift && fruitburstUp){
                fruitburstYvel = (((fruitburstlift - fruitburstYpos)))/(fruitburstSpeedFactor);
                this.fruitburstYpos += fruitburstYvel;
                if (fruitburstYpos < fruitburstlift+(GlobalVars.view_height/18)){
                    fruitburstUp = false;
                }
            }else{
                fruitburstYvel = Math.abs(((fruitburstlift - fruitburstYpos))/((fruitburstSpeedFactor/3)*2));
                this.fruitburstYpos += fruitburstYvel;
            }

            this.fruitburstXpos += fruitburstXvel;

            if (fruitburstYpos > GlobalVars.view_height){
                fruitburst_launched = false;
            }

            //check if the dagger1 collides with the fruit burst
            if (Dagger1Launched){
                if (Dagger1Xpos+(Dagger1Width/2) > fruitburstXpos){
                    if (Dagger1Xpos+(Dagger1Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (Dagger1Ypos+(Dagger1Height/2) > fruitburstYpos){
                            if (Dagger1Ypos+(Dagger1Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                // Every dagger kind triggers the same burst effect. Only the
                                // normal daggers are used up by the hit.
                                Dagger1Launched = false;
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }

            //check if the dagger2 collides with the fruit burst
            if (Dagger2Launched){
                if (Dagger2Xpos+(Dagger2Width/2) > fruitburstXpos){
                    if (Dagger2Xpos+(Dagger2Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (Dagger2Ypos+(Dagger2Height/2) > fruitburstYpos){
                            if (Dagger2Ypos+(Dagger2Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                Dagger2Launched = false;
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }
            //check for hitting the fruit burst with the speeddagger1
            if (SpeedDagger1Launched){
                if (SpeedDagger1Xpos+(SpeedDagger1Width/2) > fruitburstXpos){
                    if (SpeedDagger1Xpos+(SpeedDagger1Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (SpeedDagger1Ypos+(SpeedDagger1Height/2) > fruitburstYpos){
                            if (SpeedDagger1Ypos+(SpeedDagger1Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }
            //check for hitting the fruit burst with the speeddagger2
            if (SpeedDagger2Launched){
                if (SpeedDagger2Xpos+(SpeedDagger2Width/2) > fruitburstXpos){
                    if (SpeedDagger2Xpos+(SpeedDagger2Width/2) < fruitburstXpos + FruitBurst.getWidth()){
                        if (SpeedDagger2Ypos+(SpeedDagger2Height/2) > fruitburstYpos){
                            if (SpeedDagger2Ypos+(SpeedDagger2Height/2) < fruitburstYpos + FruitBurst.getHeight()){
                                fruitburst_launched = false;
                                SoundManager.playSound(7);
                                fruitburstmode = true;
                                fruitbursttimer = 500;
                                GlobalVars.fruit_sliced = 90;
                                Lives = 5;
                            }
                        }
                    }
                }
            }
        }
        /**
         * This fades exactly like the coconut splatter. The hit code in this class never starts
         * it, so a caller must set the frame counter to 0 first.
         */
        public void updatefruitburstsplatter(){
            if (splatterframectr == 0){
                splatterXpos = fruitburstXpos;
                splatterYpos = fruitburstYpos;
                splatteralpha = 255;
                splattermatrix.setTranslate(this.splatterXpos, this.splatterYpos);
                splattermatrix.postScale(1.0f, 1.0f, splatterXpos + (FruitBurstSplatter.getWidth()/2),splatterYpos + (FruitBurstSplatter.getWidth()/2));
                splattermatrix.postRotate(rnd.nextInt(359), splatterXpos + (FruitBurstSplatter.getWidth()/2),splatterYpos + (FruitBurstSplatter.getHeight()/2));
                splatterPaint.setAlpha(splatteralpha);
            }
            splatterframectr++;
            splatteralpha-=15;
            splatterPaint.setAlpha(splatteralpha);
            splattermatrix.postScale(1.05f, 1.05f, splatterXpos + (FruitBurstSplatter.getWidth()/2),splatterYpos + (FruitBurstSplatter.getWidth()/2));
            if (splatterframectr > 17){
                splatter_launched = false;
            }
        }
        public void ResetFruitBurstFruit(){
            fruitburstXpos = -500;
            fruitburstYpos = -500;
            fruitburst_launched = false;
        }
        public void ResetSplatter(){
            splatterXpos = -500;
            splatterYpos = -500;
            splatter_launched = false;
        }
    }
}
