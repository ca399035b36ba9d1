/*
 * Holds the active language as static state, which the constructor sets to English. Each language
 * subclass fills the UI labels and loads its word list from words.txt. getWord draws random words,
 * and sharing builds a score message. The language classes are inner classes, so they can only be
 * created through a Localisation instance.
 */
package com.solrera.ampuga;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Localisation {

	static Template currentLanguage;
	

	public Localisation() {
		currentLanguage = new En();
	}
	
	public static Template getCurrentLanguage() {
		return currentLanguage;
	}

	public abstract class Template {
		public String USEDCHARS_1;
		public String USEDCHARS_2;
		public String USEDCHARS_3;
		
		private String[] words;
		private String lastWord;

		public String MENU;
		public String GAMEOVER;
		public String WAIT;
		public String LEADERS;
		public String RATETAPP;
		public String SHARE;
		public String GETFREEGAME;
		public String BUYFULLGAME;
		public String EXIT;
		public String SHAREIT;
		
		/**
		 * Joins the inputs and keeps only the first occurrence of each character, in order; for
		 * example, "ABA" and "BC" give "ABC".
		 */
		protected String buildCharString(String... pStrings) {
			String output = "";
			String temp = "";
			for (String string : pStrings) temp += string;
			for (int i = 0; i < temp.length(); i++) {
				boolean used = false;
				for (int j = 0; j < output.length(); j++) if (temp.charAt(i) == output.charAt(j)) {
					used = true;
					break;
				}
				if (!used) output += temp.charAt(i);
			}
			return output;
		}
		
		/**
		 * Expects a line with the language code, then a line with the word count, then that many
		 * words, which are upper-cased. Reading stops at the first matching block, and if no code
		 * matches, words stays unset. Any read or parse error is printed and swallowed.
		 */
		protected void loadFile(String language) {
			String line;
			InputStreamReader isr = new InputStreamReader(Gdx.files.internal("words.txt").read());
	        BufferedReader br = new BufferedReader(isr);
	        try {
			        while((line = br.readLine())!=null) {
			            if (line.equals(language)) {
			            	int count = Integer.parseInt(br.readLine());
			            	words = new String[count];
			            	for (int i = 0; i < count; i++) {
			            		words[i] = br.readLine().toUpperCase();
			            	}
			            	break;
			            }
			        }
	        		br.close();
	        		isr.close();
	        } catch(Exception e) { e.printStackTrace(); }
		}
		
		public String getWord() {
			// MathUtils.random(n) is inclusive, so any index from 0 to length-1 can come up. A
			// draw that returns the same array entry as last time is redrawn.
			String temp = words[MathUtils.random(words.length - 1)];
			while (lastWord == temp) temp = words[MathUtils.random(words.length - 1)];
			lastWord = temp;
			return lastWord;
		}
		
		public String sharing(int highscore) {
			String s = "";
			// Picks one of three messages, each containing the given score.
			switch (MathUtils.random(2)) {
			case 0: s = "It's amazing! I've scored " + highscore + " points! Can you beat me? Google Play: https://play.example/app"; break;
			case 1: s = "Wow! I've scored " + highscore + " points!... like a boss! Google Play: https://play.example/app"; break;
			case 2: s = "AMPUGA! I've scored " + highscore + " points! Try to beat! Google Play: https://play.example/app"; break;
			default: s = "LOL" + LogicCore.getHighscore(); break;
			}
			return s;
		}
	}
	
	
	public class En extends Template {
		
		public En() {
			MENU = "MENU";
			GAMEOVER = "GAMEOVER";
			WAIT = "WAIT";
			LEADERS = "SHOW\nLEADERS";
			RATETAPP = "RATE\nTHIS APP";
			SHARE = "SHARE\nBEST SCORE";
			GETFREEGAME = "GET FREE\nGAME";
			BUYFULLGAME = "BUY\nFULL GAME";
			EXIT = "EXIT";
			SHAREIT = "SHARE IT!";
			loadFile("EN");
		}
	}

	public class Ru extends Template {

		public Ru() {
			MENU = "МЕНЮ";
			GAMEOVER = "КОНЕЦ ИГРЫ";
			WAIT = "ПОДОЖДИТЕ";
			LEADERS = "ПОКАЗАТЬ\nЛИДЕРОВ";
			RATETAPP = "ОЦЕНИТЬ\nПРИЛОЖЕНИЕ";
			SHARE = "ОТПРАВИТЬ\nРЕКОРД";
			GETFREEGAME = "СЫГРАТЬ\nБЕСПЛАТНО";
			BUYFULLGAME = "КУПИТЬ\nПОЛНУЮ ИГРУ";
			EXIT = "ВЫХОД";
			SHAREIT = "ПОДЕЛИСЬ!";
			loadFile("RU");
		}
	}

}
