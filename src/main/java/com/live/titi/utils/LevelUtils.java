/*
 * Prints a table of cumulative per-level amounts for levels 0 to N, for N = 5, 10, …, 100. Each
 * level i gets a base of 8 · i^2.33 times a step multiplier that rises every 30 levels. The result
 * is cut down to a multiple of 10 and added to a running sum. Each block restarts from level 0, so
 * every printed figure is the total over levels 0..N inclusive, and each figure contains the
 * previous one.
 */
package com.live.titi.utils;

public class LevelUtils {

	public static void main(String[] args) {
		// One running total per cap N, each filled only by the loop for that cap.
		int jb5 = 0;
		int jb10 = 0;
		int jb15 = 0;
		int jb20 = 0;
		int jb25 = 0;
		int jb30 = 0;
		int jb35 = 0;
		int jb40 = 0;
		int jb45 = 0;
		int jb50 = 0;
		int jb55 = 0;
		int jb60 = 0;
		int jb65 = 0;
		int jb70 = 0;
		int jb75 = 0;
		int jb80 = 0;
		int jb85 = 0;
		int jb90 = 0;
		int jb95 = 0;
		int jb100 = 0;
		// The bound uses <= and i starts at 0, so this sums six levels, 0 through 5; level 0 adds
		// 0 because Math.pow(0, 2.33) is 0.
		for (int i = 0; i <= 5; i++) {
			// Worked case: i = 2 gives 2^2.33 ≈ 5.03, so x ≈ 40.2. i = 1 gives x = 8.
			double x = 8 * Math.pow(i, 2.33);
			// i / 30 is integer division and is done before the cast. So y is 1 for levels 0–29, 2
			// for 30–59, 3 for 60–89 and 4 for 90–100.
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			// Dividing by 10, truncating to int and multiplying back drops the ones digit and the
			// fraction. jb is never negative, so this is a floor: 40.2 → 40, and 8 → 0, so level 1
			// adds nothing.
			jb5 += ((int) (jb / 10)) * 10;
		}
		// The output line is the total followed by "======" and the cap, e.g. a total then
		// "======5".
		System.out.println(jb5 + "======5");
		for (int i = 0; i <= 10; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb10 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb10 + "======10");
		for (int i = 0; i <= 15; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb15 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb15 + "======15");
		for (int i = 0; i <= 20; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb20 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb20 + "======20");
		for (int i = 0; i <= 25; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb25 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb25 + "======25");
		// This is the first cap that includes level 30, where y becomes 2 and that level's amount
		// doubles.
		for (int i = 0; i <= 30; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb30 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb30 + "======30");
		for (int i = 0; i <= 35; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb35 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb35 + "======35");
		for (int i = 0; i <= 40; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb40 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb40 + "======40");
		for (int i = 0; i <= 45; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb45 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb45 + "======45");
		for (int i = 0; i <= 50; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb50 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb50 + "======50");
		for (int i = 0; i <= 55; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb55 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb55 + "======55");
		// Level 60 is the first one with multiplier 3.
		for (int i = 0; i <= 60; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb60 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb60 + "======60");
		for (int i = 0; i <= 65; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb65 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb65 + "======65");
		for (int i = 0; i <= 70; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb70 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb70 + "======70");
		for (int i = 0; i <= 75; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb75 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb75 + "======75");
		for (int i = 0; i <= 80; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb80 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb80 + "======80");
		for (int i = 0; i <= 85; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb85 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb85 + "======85");
		// Levels 90 and above get multiplier 4.
		for (int i = 0; i <= 90; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb90 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb90 + "======90");
		for (int i = 0; i <= 95; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb95 += ((int) (jb / 10)) * 10;
		}
		System.out.println(jb95 + "======95");
		for (int i = 0; i <= 100; i++) {
			double x = 8 * Math.pow(i, 2.33);
			double y = (double) (i / 30 + 1);
			double jb = x * y;
			jb100 += ((int) (jb / 10)) * 10;
		}
		// The largest total stays well within int range: even level 100 alone is about 1.46
		// million.
		System.out.println(jb100 + "======100");
	}
}
