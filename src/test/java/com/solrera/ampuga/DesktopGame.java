/*
 * Drives the game in tests with no window or GPU. boot() sets up, once, a headless application
 * whose preferences live under target/test-prefs, a graphics mock fixed at 540x960 with a
 * FRAME-long delta, a GL20 proxy that answers with zeros, and an input mock that holds the
 * processor the game sets. install, start, restart, play and resume shape the saved state and the
 * running game; step, tap and swipe then feed frames and touches through that processor; screen,
 * tile, board, find and label read the outcome back. All state is static, so each start replaces
 * game and input for every later call.
 */
package com.solrera.ampuga;

import com.solrera.resolvers.ActionResolver;
import com.solrera.resolvers.ActionResolverForDesktop;
import com.solrera.utils.Preferences;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the game as DesktopLauncher joins it, MainGameClass with ActionResolverForDesktop in a
 * 540x960 window, on libGDX's headless backend: a GL that draws nothing stands in for the window,
 * frames are stepped by the test, and touches go through the game's own input processor.
 */
public final class DesktopGame {

	/**
	 * Seconds per simulated frame; the mocked getDeltaTime returns it, so each render advances the
	 * game by exactly this much.
	 */
	static final float FRAME = 1 / 30f;
	static MainGameClass game;
	static InputProcessor input;
	/**
	 * Set by the headless listener's dispose, so a test can see the application closing.
	 */
	static boolean exited;
	private static HeadlessApplication app;

	/**
	 * A new install: nothing saved yet.
	 */
	static void install() {
		boot();
		// getPreferences below hands out one object per name, so this clear reaches the very store
		// the game will read.
		app.getPreferences("Ampuga").clear();
		app.getPreferences("Ampuga").flush();
	}

	/**
	 * Starts the game; what was saved before stays.
	 */
	static void start(boolean fullGame) {
		start(new ActionResolverForDesktop(), fullGame);
	}

	static void start(ActionResolver resolver, boolean fullGame) {
		boot();
		// The game is not the headless application's listener, so only step and the touch helpers
		// make it render.
		game = new MainGameClass(resolver, fullGame);
		game.create();
		// Read after create, so it is whatever processor create set on the mock input.
		input = Gdx.input.getInputProcessor();
	}

	/**
	 * Leaves the game as the window's close does, and starts it again.
	 */
	static void restart() {
		// Only pause runs, as on a window close; the next start then reads whatever was saved by
		// then.
		game.pause();
		start(false);
	}

	/**
	 * A started game past the splash screen, its tutorial seen.
	 */
	static void play() {
		install();
		start(false);
		// Set after start, when a Preferences instance exists, and before the splash ends, so the
		// splash hands over to the game instead of the tutorial.
		Preferences.setTutorial(true);
		// Four seconds carry the game past the splash screen.
		step(4);
	}

	/**
	 * A started game resuming the board given as [column][row] values, 0 for an empty cell.
	 */
	static void resume(int[][] values, int score) {
		install();
		// This first start creates the Preferences instance that the static setters below write
		// through.
		start(false);
		ItemInfo[][] infos = new ItemInfo[5][5];
		// Here 0 means empty; saveState writes -1 for the null cells it leaves.
		for (int i = 0; i < 5; i++) for (int j = 0; j < 5; j++) if (values[i][j] > 0) {
			// Only value is set, the one field saveState reads.
			infos[i][j] = new ItemInfo(null);
			infos[i][j].value = values[i][j];
		}
		Preferences.saveState(infos);
		Preferences.setScore(score);
		Preferences.setTutorial(true);
		Preferences.save();
		// The second start reads the saved board and score back as a board to resume.
		start(false);
		step(4);
	}

	static void step(float seconds) {
		// The loop counts up by FRAME, so step(FRAME) renders one frame and step(1) about 30, the
		// exact count depending on float rounding.
		for (float t = 0; t < seconds; t += FRAME) game.render();
	}

	static BaseScreen screen() {
		Array<Actor> actors = UIGameCore.getInstance().getActors();
		// Searched from the last actor back, so the screen added last wins; null when no
		// BaseScreen is on the stage.
		for (int i = actors.size - 1; i >= 0; i--) if (actors.get(i) instanceof BaseScreen) return (BaseScreen) actors.get(i);
		return null;
	}

	static Vector2 centre(Actor actor) {
		// Stage coordinates, with y growing upward.
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	static void tap(Actor actor) {
		Vector2 at = centre(actor);
		// Touch y grows down from the top of the 960-high screen, so the stage y is flipped;
		// pointer 0 is the first finger.
		input.touchDown((int) at.x, 960 - (int) at.y, 0, 0);
		input.touchUp((int) at.x, 960 - (int) at.y, 0, 0);
		// A second of frames lets animations and screen changes finish before the caller asserts.
		step(1);
	}

	static void swipe(Actor actor, int dx, int dy, int pointer) {
		Vector2 at = centre(actor);
		// dx and dy are stage offsets, dy upward; flipping y here turns them into screen moves
		// below.
		int x = (int) at.x, y = 960 - (int) at.y;
		input.touchDown(x, y, pointer, 0);
		for (int k = 1; k <= 10; k++) {
			// Ten drag steps, each followed by a frame, so the pane and gestures see motion over
			// time; integer division gives dx -200 the steps -20, -40 up to -200.
			input.touchDragged(x + dx * k / 10, y - dy * k / 10, pointer);
			game.render();
		}
		input.touchUp(x + dx, y - dy, pointer, 0);
		step(1);
	}

	/**
	 * Throws a null pointer for an empty cell, whose ItemInfo is null.
	 */
	static Item tile(int i, int j) {
		return LogicCore.getItems()[i][j].item;
	}

	static int[][] board() {
		int[][] values = new int[5][5];
		// Empty cells read 0, the same form resume takes.
		for (int i = 0; i < 5; i++) for (int j = 0; j < 5; j++) values[i][j] = LogicCore.getItems()[i][j] == null ? 0 : LogicCore.getItems()[i][j].value;
		return values;
	}

	static int tiles() {
		int count = 0;
		for (int[] column : board()) for (int value : column) if (value > 0) count++;
		return count;
	}

	/**
	 * Depth first: a matching group comes before the matches inside it.
	 */
	static <T> List<T> find(Group group, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) found.add(type.cast(actor));
			if (actor instanceof Group) found.addAll(find((Group) actor, type));
		}
		return found;
	}

	static List<String> texts(Group group) {
		List<String> texts = new ArrayList<String>();
		for (Label label : find(group, Label.class)) texts.add(label.getText().toString());
		return texts;
	}

	static Label label(String text) {
		for (Label label : find(screen(), Label.class)) if (label.getText().toString().equals(text)) return label;
		// Fails listing every label text on the current screen, so the message shows what was
		// there instead.
		throw new AssertionError("no label " + text + " in " + texts(screen()));
	}

	private static void boot() {
		// One application for the whole run; later calls keep the mocks and the cached
		// preferences.
		if (app != null) return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// The headless loop runs on its own thread, but its listener only notes dispose.
		config.updatesPerSecond = 10;
		app = new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void dispose() {
				exited = true;
			}
		}, config) {
			// One HeadlessPreferences per name, shared by install's clear and the game's reads.
			private final Map<String, com.badlogic.gdx.Preferences> saved = new HashMap<String, com.badlogic.gdx.Preferences>();

			// Kept in the build folder rather than the user's home.
			@Override
			public com.badlogic.gdx.Preferences getPreferences(String name) {
				if (!saved.containsKey(name)) saved.put(name, new HeadlessPreferences(Gdx.files.absolute(new File("target/test-prefs", name).getAbsolutePath())));
				return saved.get(name);
			}
		};
		// Sizes match the desktop window, so screen maths and screenshots see 540x960.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 540;
			}

			@Override
			public int getHeight() {
				return 960;
			}

			@Override
			public int getBackBufferWidth() {
				return 540;
			}

			@Override
			public int getBackBufferHeight() {
				return 960;
			}

			@Override
			public float getDeltaTime() {
				return FRAME;
			}
		};
		// Each GL20 call lands here; shader and program creation return handle 1, anything else
		// returns 0, false, an empty string or null by its return type.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return 1;
			// Shaders compile and link; no attribute or uniform is reported.
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) ((IntBuffer) args[2]).put(0, 1);
			Class<?> type = method.getReturnType();
			if (type == int.class) return 0;
			if (type == boolean.class) return false;
			if (type == String.class) return "";
			return null;
		});
		// Keeps the processor the game sets so start can read it back.
		Gdx.input = new MockInput() {
			private InputProcessor processor;

			@Override
			public void setInputProcessor(InputProcessor processor) {
				this.processor = processor;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
	}
}
