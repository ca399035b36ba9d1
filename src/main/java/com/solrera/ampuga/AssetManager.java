/*
 * Loads every font, texture and sound the game draws or plays, and exposes them through static
 * getters so any class can reach them without holding a reference. Constructing an AssetManager
 * builds one Textures, one Sounds and one Fonts instance and stores each in a static field. play
 * then looks up the Sounds instance to map a Type to its Sound. All loading happens eagerly in
 * those constructors, so the whole cost is paid when the manager is created.
 */
package com.solrera.ampuga;

import com.solrera.utils.Preferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class AssetManager {
    /**
     * Only the constructor assigns these three fields, so the getters return null until an
     * AssetManager exists, and each new instance replaces them with newly loaded assets.
     */
    private static Fonts fonts;
    private static Textures textures;
    private static Sounds sounds;

    public enum Type {
        TOUCH,BUTTON,SWIPE,COLAPS
    }

    /**
     * Fonts, Sounds and Textures are inner classes, so they can only be created through an
     * enclosing instance like this one. Each reads internal files and creates textures or audio,
     * so libGDX must already be initialised with a GL context on the calling thread.
     */
    public AssetManager() {
        textures = new Textures();
        sounds = new Sounds();
        fonts = new Fonts();
    }

    public static Fonts getFonts() {
        return fonts;
    }

    public static Textures getTextures() {
        return textures;
    }

    public static Sounds getSounds() {
        return sounds;
    }

    /**
     * Plays the sound for the given type at volume p, which libGDX takes in the range 0 to 1, and
     * does nothing when sound is turned off in Preferences. TOUCH plays the same click as BUTTON.
     */
    public static void play(Type s,float p){
        if (Preferences.isSoundEnabled()) {
            // Reads the Sounds instance through getSounds on every call, so an AssetManager must
            // have been constructed first.
            switch (s) {
                case TOUCH:
                    getSounds().touch.play(p);
                    break;
                case BUTTON:
                    getSounds().button.play(p);
                    break;
                case SWIPE:
                    getSounds().swipe.play(p);
                    break;
                case COLAPS:
                    getSounds().colaps.play(p);
                    break;
            }
        }
    }

    /**
     * Generates six bitmap fonts from two font files using one shared parameter object, so each
     * setting stays in force for every later font until it is reassigned. Reordering the blocks
     * below changes which glyphs and sizes each font gets.
     */
    public class Fonts
    {
        /**
         * Held only while the constructor runs; each generator is disposed once its fonts are
         * made.
         */
        private FreeTypeFontGenerator fontGenerator;
        private FreeTypeFontGenerator.FreeTypeFontParameter fontParameter;

        public BitmapFont font35Regular;
        public BitmapFont font45Regular;
        public BitmapFont font27Regular;
        public BitmapFont font40Regular;
        public BitmapFont font17Regular;
        public BitmapFont font55Regular;

        public Fonts()
        {
            // Static setting that limits the texture size glyphs are packed into, for this
            // generator and any created later.
            FreeTypeFontGenerator.setMaxTextureSize(512);
            fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("Quicksand-Regular2.ttf"));
            fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // The border and the Linear filters are set once here and carry over to all six fonts,
            // including those from the second font file.
            fontParameter.borderWidth = 0.75f;
            fontParameter.borderColor = new Color(1,1,1,0);
            fontParameter.magFilter = Texture.TextureFilter.Linear;
            fontParameter.minFilter = Texture.TextureFilter.Linear;

            // No characters have been set yet, so the 35, 45 and 27 fonts use the generator's
            // default character set.
            fontParameter.size = 35;
            fontParameter.color = Color.WHITE;
            font35Regular = fontGenerator.generateFont(fontParameter);
            // Gives the ten digits one common advance width, so a number's width depends only on
            // how many digits it has.
            font35Regular.setFixedWidthGlyphs("0123456789");
            // Snaps drawing positions to whole pixels.
            font35Regular.setUseIntegerPositions(true);

            fontParameter.size = 45;
            fontParameter.color = Color.WHITE;
            font45Regular = fontGenerator.generateFont(fontParameter);
            font45Regular.setUseIntegerPositions(true);

            fontParameter.size = 27;
            fontParameter.color = Color.WHITE;
            font27Regular = fontGenerator.generateFont(fontParameter);
            font27Regular.setUseIntegerPositions(true);

            fontParameter.size = 40;
            fontParameter.color = Color.WHITE;
            // From here characters stays restricted. The 40 font only holds glyphs for 0 to 5, and
            // the 17 font only for L, I, V, E and S, so other characters have no glyphs in these
            // fonts.
            fontParameter.characters = "012345";
            font40Regular = fontGenerator.generateFont(fontParameter);
            font40Regular.setUseIntegerPositions(true);

            fontParameter.size = 17;
            fontParameter.color = Color.WHITE;
            fontParameter.characters = "LIVES";
            font17Regular = fontGenerator.generateFont(fontParameter);
            font17Regular.setUseIntegerPositions(true);

            // Disposing the generator leaves the fonts it already generated usable. The parameter
            // object is kept, so fonts from the second file inherit the border and filters.
            fontGenerator.dispose();
            fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("junegull.otf"));
            fontParameter.size = 55;
            // The 55 font holds only the ten digits.
            fontParameter.characters = "0123456789";
            fontParameter.color = Color.WHITE;
            font55Regular = fontGenerator.generateFont(fontParameter);
            font55Regular.setUseIntegerPositions(true);

            fontGenerator.dispose();
        }
    }

    /**
     * Loads its sound files through the field initialisers, when an instance is created.
     */
    public class Sounds
    {
        public Sound swipe = Gdx.audio.newSound(Gdx.files.internal("sounds/swipe.ogg"));
        public Sound button = Gdx.audio.newSound(Gdx.files.internal("sounds/click.ogg"));
        public Sound colaps =Gdx.audio.newSound(Gdx.files.internal("sounds/colaps.ogg"));
        /**
         * Not a separate load: it shares the Sound object held by button.
         */
        public Sound touch = button;
    }

    /**
     * Loads each image as its own Texture, wrapped in a TextureRegion that covers the whole image.
     * It then sets Linear min and mag filtering so the images stay smooth when scaled.
     */
    public class Textures
    {
        /**
         * Loaded in the field initialiser, which runs before the constructor body, so barBack
         * already exists when its filter is set.
         */
        public TextureRegion barBack = new TextureRegion(new Texture("barBack.png"));
        public TextureRegion litleButtonBack1;
        public TextureRegion litleButtonBack2;


        public TextureRegion iconRetry;
        public TextureRegion iconMenu;
        public TextureRegion iconShare;
        public TextureRegion iconSoundOn;
        public TextureRegion iconSoundOff;
        public TextureRegion iconExit;
        public TextureRegion iconBack;

        public TextureRegion menuIconShare;
        public TextureRegion menuIconSharePlus;
        public TextureRegion menuIconLivePlus;
        public TextureRegion menuIconRate;
        public TextureRegion menuIconLiveEndless;
        public TextureRegion menuIconLeaderboard;
        public TextureRegion menuIconGift;
        public TextureRegion menuIconTutorial;
        public TextureRegion itemBack;
        public TextureRegion ring;
        public TextureRegion cup;
        public TextureRegion endless;
        public TextureRegion menuButtonBack;
        public TextureRegion pixel;
        public TextureRegion logo;
        public TextureRegion circle;
        public TextureRegion playButton;
        public Textures()
        {
            barBack.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            litleButtonBack1= new TextureRegion(new Texture("litleButtonBack1.png"));
            litleButtonBack1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            litleButtonBack2= new TextureRegion(new Texture("litleButtonBack2.png"));
            litleButtonBack2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            iconRetry=new TextureRegion(new Texture("iconRetry.png"));
            iconRetry.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            iconMenu=new TextureRegion(new Texture("iconMenu.png"));
            iconMenu.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            iconShare=new TextureRegion(new Texture("iconShare.png"));
            iconShare.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            iconSoundOn=new TextureRegion(new Texture("iconSoundOn.png"));
            iconSoundOn.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            iconSoundOff=new TextureRegion(new Texture("iconSoundOff.png"));
            iconSoundOff.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            iconExit=new TextureRegion(new Texture("iconExit.png"));
            iconExit.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            iconBack=new TextureRegion(new Texture("iconBack.png"));
            iconBack.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // The menu icons come from the menuIcons folder, so menuIconShare and iconShare are
            // separate textures loaded from same-named files.
            menuIconShare=new TextureRegion(new Texture("menuIcons/iconShare.png"));
            menuIconShare.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            menuIconSharePlus=new TextureRegion(new Texture("menuIcons/iconSharePlus.png"));
            menuIconSharePlus.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            menuIconLivePlus=new TextureRegion(new Texture("menuIcons/iconLivePlus.png"));
            menuIconLivePlus.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            menuIconRate=new TextureRegion(new Texture("menuIcons/iconRate.png"));
            menuIconRate.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            menuIconLiveEndless=new TextureRegion(new Texture("menuIcons/iconLiveEndless.png"));
            menuIconLiveEndless.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            menuIconLeaderboard=new TextureRegion(new Texture("menuIcons/iconLeaderboard.png"));
            menuIconLeaderboard.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            menuIconGift=new TextureRegion(new Texture("menuIcons/iconGift.png"));
            menuIconGift.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            menuIconTutorial=new TextureRegion(new Texture("menuIcons/iconTutorial.png"));
            menuIconTutorial.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // itemBack is loaded from body.png.
            itemBack=new TextureRegion(new Texture("body.png"));
            itemBack.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            ring=new TextureRegion(new Texture("ring.png"));
            ring.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            cup=new TextureRegion(new Texture("cup.png"));
            cup.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            endless=new TextureRegion(new Texture("endless.png"));
            endless.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            menuButtonBack=new TextureRegion(new Texture("menuButtonBack.png"));
            menuButtonBack.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            pixel=new TextureRegion(new Texture("pixel.png"));
            pixel.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            logo=new TextureRegion(new Texture("logo.png"));
            logo.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            circle=new TextureRegion(new Texture("circle.png"));
            circle.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // playButton is loaded from playButtonTut.png.
            playButton=new TextureRegion(new Texture("playButtonTut.png"));
            playButton.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

}
