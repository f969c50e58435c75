package ru.galvitia.maxim.eXpimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Collections;

public class functions {

	static int FlagDiz;
	static int FlagEkv;
	static int FlagLog;
	static int FlagNot;

	public ArrayList<String> arrPerem = new ArrayList<String>();

	public ArrayList<String> masNePolnoiForm;
	public ArrayList<String> masPolnoiForm;

	// метод, генерирующий логическую схему
	public String myLSLS(StringBuilder strformul,
			final MainActivity.myAsyncTask.Progress progress, final MainActivity.myAsyncTask asyncTask,
                         Context context) {

		StringBuilder HTML = new StringBuilder();
		HTML.append("<html>");
		
		HTML.append("<head><style type='text/css'>");
		HTML.append("@font-face{font-family:'ddd';");
		HTML.append("src:url('file:///android_asset/fonts/myfont.ttf');}");
		HTML.append("</style></head>");
		
		HTML.append("<body style='background:#ffffff;color:#000000;padding:3px;margin:3px;'>");
		HTML.append(MainActivity.getInstance().getString(R.string.ls_string1));
		HTML.append("<br><br>");

		// The input is reduced to reverse Polish form with ']' removed; opz fills arrPerem, which
		// is copied before opzToArray so the variable list used for the columns is not affected by
		// later steps.
		opz(new String(strformul).replace("]", ""));

		ArrayList<String> tmpArrPerem = new ArrayList<String>(arrPerem);
		opzToArray();

		// Both lists are deduplicated before layout; gate i of myMasNePolnoiForm is drawn in row i
		// and column i, and its tail character is the operation code.
		ArrayList<String> myMasPolnoiForm = new ArrayList<String>(
				unikalArrayListPoln(masPolnoiForm));
		ArrayList<String> myMasNePolnoiForm = new ArrayList<String>(
				unikalArrayListNePoln(masNePolnoiForm));

		for (int i = 0; i < myMasPolnoiForm.size(); i++) {
			// Code '3' is dropped from the full formulas before the text is measured and printed,
			// so it does not appear in the output.
			myMasPolnoiForm.set(i, myMasPolnoiForm.get(i).replaceAll("3", ""));
		}

		// Width = left margin, 20 px per variable, 90 px per gate, plus about 10 px per character
		// of the last (full) formula. E.g. 3 variables, 2 gates, a 9-char formula: 20+60+180+90 =
		// 350. An empty formula list fails on get(size()-1).
		final int ls_width = 20 + 20 * tmpArrPerem.size() + 90
				* myMasNePolnoiForm.size()
				+ myMasPolnoiForm.get(myMasPolnoiForm.size() - 1).length() * 10;
		// 60 px per gate row plus a 60 px bottom band for the variable names; e.g. 2 gates give
		// 180.
		final int ls_height = 60 + 60 * myMasNePolnoiForm.size();

		Bitmap bitmap = Bitmap.createBitmap(ls_width, ls_height,
				Bitmap.Config.RGB_565);
		Canvas myCanvaLS = new Canvas(bitmap);
		myCanvaLS.drawColor(Color.WHITE);

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(1);
		paint.setTextSize(16);

		// отрисовываем имена переменных с вертикальными линиями
		for (int i = 0; i < tmpArrPerem.size(); i++) {
			myCanvaLS.drawLine(20 + i * 20, 0, 20 + i * 20, ls_height - 60, paint);
			myCanvaLS.drawText(tmpArrPerem.get(i), i * 20 + 16, ls_height - 60
					+ 20, paint);
		}

		// заполняем ячейки пустыми и заполненными конъюнкторами и дизьюнкторами
		int step_ls_pole = 20 + 20 * tmpArrPerem.size();

		for (int i = 0; i < myMasNePolnoiForm.size(); i++) {
			char e = myMasNePolnoiForm.get(i).charAt(
					myMasNePolnoiForm.get(i).length() - 1);

			// The last character is an operation code as a digit ('2'..'9'); FlagLog picks between
			// the two drawing styles for each gate.
			if (e == (char) 2 + 48 && FlagLog == 0)
				drawNok(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 2 + 48 && FlagLog != 0)
				drawNokBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 3 + 48 && FlagLog == 0)
				drawKon(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 3 + 48 && FlagLog != 0)
				drawKonBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 4 + 48 && FlagLog == 0)
				drawDiz(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 4 + 48 && FlagLog != 0)
				drawDizBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 6 + 48 && FlagLog == 0)
				drawEkv(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 6 + 48 && FlagLog != 0)
				drawEkvBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 7 + 48 && FlagLog == 0)
				drawSum2(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 7 + 48 && FlagLog != 0)
				drawSum2Bur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 8 + 48 && FlagLog == 0)
				drawShtrih(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 8 + 48 && FlagLog != 0)
				drawShtrihBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 9 + 48 && FlagLog == 0)
				drawStrelka(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == (char) 9 + 48 && FlagLog != 0)
				drawStrelkaBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
		}

		// рисуем соединяющие линии
		for (int i = myMasNePolnoiForm.size() - 1; i >= 0; i--) {
			int start_x1, start_y1, stop_x, stop_y1, cikl1, cikl2, start_x2, start_y2;
			int c1, c2;

			if (myMasNePolnoiForm
					.get(i)
					.charAt(myMasNePolnoiForm.get(i).length() - 1) == (char) 2 + 48) {
				if (myMasNePolnoiForm.get(i).matches("^[A-Z]2$")) {
					String t = myMasNePolnoiForm.get(i).replaceFirst(
							"^([A-Z])2$", "$1");

					c1 = tmpArrPerem.indexOf(t);
					if (c1 != -1) {
						start_x1 = 20 + 20 * c1;
						start_y1 = (i) * 60 + 30;
						stop_x = step_ls_pole + (i) * 90;
						stop_y1 = start_y1;

						myCanvaLS
								.drawLine(start_x1, start_y1, stop_x, stop_y1,
										paint);
					}

				} else {
					String t = myMasNePolnoiForm.get(i).replaceFirst(
							"^\\[([0-9]+)\\]2$", "$1");

					c1 = Integer.valueOf(t);
					start_x1 = 20 + 20 * tmpArrPerem.size() + (i) * 90;
					start_y1 = (i) * 60 + 30;
					// The output wire of gate n turns down 20 px before column n+1 and runs
					// vertically from that gate's middle (n*60+30) to this row.
					stop_x = 20 + 20 * tmpArrPerem.size() + (c1 + 1) * 90 - 20;
					stop_y1 = start_y1;

					myCanvaLS.drawLine(stop_x, stop_y1, start_x1, stop_y1,
							paint);
					myCanvaLS.drawLine(stop_x, (c1 + 1) * 60 + 30 - 60,
							stop_x, stop_y1, paint);
				}

			}

			// Two-input gates: the first input enters at 20 px inside the row, the second at 40
			// px.
			if (myMasNePolnoiForm.get(i).matches("^[A-Z][A-Z][3-9]$")) {

				String t = myMasNePolnoiForm.get(i).replaceFirst(
						"^([A-Z])[A-Z][3-9]$", "$1");

				c1 = tmpArrPerem.indexOf(t);
				if (c1 != -1) {
					start_x1 = 20 + 20 * c1;
					start_y1 = (i) * 60 + 20;
					stop_x = step_ls_pole + (i) * 90;
					stop_y1 = start_y1;

					myCanvaLS
							.drawLine(start_x1, start_y1, stop_x, stop_y1,
									paint);
				}

				t = myMasNePolnoiForm.get(i).replaceFirst(
						"^[A-Z]([A-Z])[3-9]$", "$1");

				c2 = tmpArrPerem.indexOf(t);
				if (c2 != -1) {
					start_x1 = 20 + 20 * c2;
					start_y1 = (i) * 60 + 60 - 20;
					stop_x = step_ls_pole + (i) * 90;
					stop_y1 = start_y1;

					myCanvaLS
							.drawLine(start_x1, start_y1, stop_x, stop_y1,
									paint);
				}
			}
			if (myMasNePolnoiForm.get(i).matches("^[A-Z]\\[[0-9]+\\][3-9]$")) {

				String t = myMasNePolnoiForm.get(i).replaceFirst(
						"^[A-Z]\\[([0-9]+)\\][3-9]$", "$1");

				cikl1 = Integer.valueOf(t);
				start_x1 = 20 + 20 * tmpArrPerem.size();
				start_y1 = (i) * 60 + 20;
				stop_x = 20 + 20 * tmpArrPerem.size() + (cikl1 + 1) * 90 - 20;
				stop_y1 = start_y1;

				myCanvaLS.drawLine(stop_x, stop_y1, start_x1 + (i) * 90,
						stop_y1, paint);
				myCanvaLS.drawLine(stop_x, (cikl1 + 1) * 60 + 30 - 60,
						stop_x, stop_y1, paint);

				t = myMasNePolnoiForm.get(i).replaceFirst(
						"^([A-Z])\\[[0-9]+\\][3-9]$", "$1");

				c1 = tmpArrPerem.indexOf(t);
				if (c1 != -1) {
					start_x1 = 20 + 20 * c1;
					start_y1 = (i) * 60 + 40;
					stop_x = 20 + 20 * tmpArrPerem.size() + (i) * 90;
					stop_y1 = start_y1;

					myCanvaLS
							.drawLine(start_x1, start_y1, stop_x, stop_y1,
									paint);
				}
			}
			if (myMasNePolnoiForm.get(i).matches(
					"^\\[[0-9]+\\]\\[[0-9]+\\][3-9]$")) {

				String t = myMasNePolnoiForm.get(i).replaceFirst(
						"^\\[[0-9]+\\]\\[([0-9]+)\\][3-9]$", "$1");

				cikl1 = Integer.valueOf(t);

				t = myMasNePolnoiForm.get(i).replaceFirst(
						"^\\[([0-9]+)\\]\\[[0-9]+\\][3-9]$", "$1");

				cikl2 = Integer.valueOf(t);
				// The larger gate index gets the upper input so that the two vertical wires do not
				// cross.
				if (cikl2 > cikl1) {
					int in;
					in = cikl1;
					cikl1 = cikl2;
					cikl2 = in;
				}
				start_x1 = 20 + 20 * tmpArrPerem.size();
				start_y1 = (i) * 60 + 20;
				stop_x = 20 + 20 * tmpArrPerem.size() + (cikl1 + 1) * 90 - 20;
				stop_y1 = start_y1;

				myCanvaLS.drawLine(stop_x, stop_y1, start_x1 + (i) * 90,
						stop_y1, paint);
				myCanvaLS.drawLine(stop_x, (cikl1 + 1) * 60 + 30 - 60,
						stop_x, stop_y1, paint);

				start_x2 = 20 + 20 * tmpArrPerem.size();
				start_y2 = (i) * 60 + 40;
				stop_x = 20 + 20 * tmpArrPerem.size() + (cikl2 + 1) * 90 - 20;
				stop_y1 = start_y2;

				myCanvaLS.drawLine(stop_x, stop_y1, start_x2 + (i) * 90,
						stop_y1, paint);
				myCanvaLS.drawLine(stop_x, (cikl2 + 1) * 60 + 30 - 60,
						stop_x, stop_y1, paint);
			}
			if (myMasNePolnoiForm.get(i).matches(
					"^\\[[0-9]+\\][A-Z][3-9]$")) {

				String t = myMasNePolnoiForm.get(i).replaceFirst(
						"^\\[([0-9]+)\\][A-Z][3-9]$", "$1");

				cikl1 = Integer.valueOf(t);
				start_x1 = 20 + 20 * tmpArrPerem.size();
				start_y1 = (i) * 60 + 20;
				stop_x = 20 + 20 * tmpArrPerem.size() + (cikl1 + 1) * 90 - 20;
				stop_y1 = start_y1;

				myCanvaLS.drawLine(stop_x, stop_y1, start_x1 + (i) * 90,
						stop_y1, paint);
				myCanvaLS.drawLine(stop_x, (cikl1 + 1) * 60 + 30 - 60,
						stop_x, stop_y1, paint);

				t = myMasNePolnoiForm.get(i).replaceFirst(
						"^\\[[0-9]+\\]([A-Z])[3-9]$", "$1");
				c1 = tmpArrPerem.indexOf(t);
				if (c1 != -1) {
					start_x1 = 20 + 20 * c1;
					start_y1 = (i) * 60 + 40;
					stop_x = 20 + 20 * tmpArrPerem.size() + (i) * 90;
					stop_y1 = start_y1;

					myCanvaLS
							.drawLine(start_x1, start_y1, stop_x, stop_y1,
									paint);
				}
			}
		}
		// рисуем вертикальные линии
		int step_hor_line = ls_height - 60;
		int step_vert_line = 20 * tmpArrPerem.size();

		// First scan per variable column: the first black pixel just right of the column, with
		// white to its left, marks the topmost wire taken from it; the column above is erased so
		// the line starts there, and every later such hit gets a junction dot.
		for (int i = 0; i < tmpArrPerem.size(); i++) {
			boolean flag = false;
			for (int j = 0; j < step_hor_line; j++) {
				int k = i * 20 + 20;

				if (bitmap.getPixel(k + 1, j + 1) == 0xff000000
						&& bitmap.getPixel(k - 1, j + 1) == 0xffffffff) {

					if (flag == false) {
						paint.setColor(Color.WHITE);
						myCanvaLS.drawLine((float) k, (float) 0, (float) k,
								(float) j + 1, paint);
						flag = true;
					} else {
						paint.setColor(Color.BLACK);
						paint.setStyle(Paint.Style.FILL);
						myCanvaLS.drawCircle((float) k + 1, (float) j + 1,
								(float) 3, paint);
					}
				}
			}
			// Progress is split into three thirds (0, 33, 66) across the three pixel scans; the
			// divisor is the gate count, so these values are only approximate. Cancellation
			// returns an empty string.
			progress.publish(i * 33 / myMasNePolnoiForm.size());
			if (asyncTask.isCancelled())
				return "";
		}

		paint.setColor(Color.BLACK);

		for (int i = 0; i < tmpArrPerem.size(); i++) {
			for (int j = 0; j < step_hor_line; j++) {
				int k = i * 20 + 20;

				// Second scan fills single white gaps left on a column where a wire touches it
				// from the right.
				if (bitmap.getPixel(k, j) == 0xffffffff
						&& bitmap.getPixel(k + 1, j) == 0xff000000) {
					myCanvaLS.drawPoint((float) k, (float) j, paint);
				}
			}
			progress.publish(i * 33 / myMasNePolnoiForm.size() + 33);
			if (asyncTask.isCancelled())
				return "";
		}

		paint.setStyle(Paint.Style.FILL);

		// рисуем соединительные точки
		for (int i = 1; i < myMasNePolnoiForm.size(); i++) {
			int step_line = i * 90 + step_vert_line;

			for (int j = 0; j < step_hor_line; j++)
				if (bitmap.getPixel(step_line, j) == 0xff000000
						&& bitmap.getPixel(step_line + 1, j) == 0xff000000
						&& bitmap.getPixel(step_line - 1, j) == 0xffffffff
						&& bitmap.getPixel(step_line, j + 1) == 0xff000000)
					myCanvaLS.drawCircle((float) step_line, (float) j,
							(float) 3, paint);

			progress.publish(33 * i / myMasNePolnoiForm.size() + 66);
			if (asyncTask.isCancelled())
				return "";
		}

		// преобразовываем исходную формулу с учетом расставленных ограничителей

		if (FlagNot != 0) {
			for (int i = 0; i < myMasPolnoiForm.size(); i++) {
				myMasPolnoiForm.set(i, myMasPolnoiForm.get(i).replaceAll(
						"\\{", "2("));
				myMasPolnoiForm.set(i, myMasPolnoiForm.get(i).replaceAll(
						"\\}", ")"));
				myMasPolnoiForm.set(i, myMasPolnoiForm.get(i).replaceAll(
						"2\\(([A-Z01])\\)", "2$1"));
			}
		}

		// вывод

		for (int i = 0; i < myMasPolnoiForm.size(); i++) {
			myMasPolnoiForm.set(i,
					zamenaCharToCharAllString(myMasPolnoiForm.get(i), '2', '`'));// отрицание
			myMasPolnoiForm.set(i,
					zamenaCharToCharAllString(myMasPolnoiForm.get(i), '4', '['));// дизъюнкция
			myMasPolnoiForm.set(i,
					zamenaCharToCharAllString(myMasPolnoiForm.get(i), '5', '?'));// штрих
																					// Шефера
			myMasPolnoiForm.set(i,
					zamenaCharToCharAllString(myMasPolnoiForm.get(i), '6', '$'));// эквивалентность
			myMasPolnoiForm.set(i,
					zamenaCharToCharAllString(myMasPolnoiForm.get(i), '7', '%'));// сложение
																					// по
																					// мод
																					// 2
			myMasPolnoiForm.set(i,
					zamenaCharToCharAllString(myMasPolnoiForm.get(i), '8', '^'));// стрелка
																					// Пирса
			myMasPolnoiForm.set(i,
					zamenaCharToCharAllString(myMasPolnoiForm.get(i), '9', '*'));// импликация
		}

		paint.setTextSize(16);
		Typeface tfNew = Typeface.createFromAsset(context.getAssets(), "fonts/myfont.ttf");
		paint.setTypeface(tfNew);

		// Intermediate symbols are then turned into characters of the bundled font; the choice
		// depends on the notation flags FlagNot, FlagDiz and FlagEkv.
		for (int i = 0; i < myMasPolnoiForm.size(); i++) {
			
			if (FlagNot == 1)
				myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '`', 'a')); // если бурбаки, то
														// меняем отрицание
			else if (FlagNot == 2)
				myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '`', '!')); // если полиск, то меняем
														// отрицание

			if (FlagDiz == 0)
				myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '[', 'c')); // если обычный шрифт, то
														// меняем дизьюнкцию
			else if (FlagDiz == 1)
				myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '[', 'l')); // если якобы бурбаки, то
														// меняем дизьюнкцию

			myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '?', 'd')); // штрих Шефера

			if (FlagEkv == 0)
				myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '$', '~')); // значок эквивалентности
														// по умолчанию
			else if (FlagEkv == 1)
				myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '$', 'j')); // значок эквивалентности
														// бурбаки

			myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '%', 'e')); // замена сложения по
														// мод2
			myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '^', '|')); // стрелка Пирса
			myMasPolnoiForm.set(i, zamenaCharToCharAllString(
					myMasPolnoiForm.get(i), '*', 'f')); // импликация
			
		}
		
		// Overbar negation needs the HTML table from printFormulaHTMLKon, which drawPrintTextNot
		// renders as text plus bars.
		if (FlagNot == 0) { //если не бурбаки и не полиск, то отрицание рисуется чертой над текстом
			for (int i = 0; i < myMasPolnoiForm.size(); i++) {
				drawPrintTextNot(printFormulaHTMLKon(myMasPolnoiForm.get(i)), myCanvaLS, paint, 60 + step_ls_pole + i * 90, 60 * i + 23);
			}
			
		} else
		
			for (int i = 0; i < myMasPolnoiForm.size(); i++) {
				myCanvaLS.drawText(myMasPolnoiForm.get(i), 60 + step_ls_pole + i * 90, 60 * i + 23, paint);
			
			}
		
		// The bitmap is embedded inline in the returned HTML as a base64 data URL.
		final String myimg1 = BitmapToBase64(bitmap);

		HTML.append("<img src='data:image/jpg;base64,");
		HTML.append(myimg1);
		HTML.append("' align='left' id='pic'/>");

		HTML.append("<br><br><br></body></html>");

		return HTML.toString();

	}

	// вывод формулы из HTML-таблицы: первая строка - символы,
	// остальные строки - черты отрицания над ними
	public Canvas drawPrintTextNot(String s, Canvas c, Paint p, int x, int y) {
		// Rows are peeled from the end: each pass removes the last <tr>...</tr> pair (greedy
		// leading group), so rows[0] is the last table row and rows are stored bottom-up. An input
		// with no <tr> leaves rows empty and rows.get(0) below throws.
		ArrayList<String> rows = new ArrayList<String>();
		for (String r = s; r.matches(".*\\<tr\\>.*\\</tr\\>.*"); r = r.replaceFirst(
				"(.*)\\<tr\\>.*\\</tr\\>(.*)", "$1$2")) {
			rows.add(r.replaceFirst(".*\\<tr\\>(.*)\\</tr\\>.*", "$1"));
		}

		String firstRow = rows.get(0);
		ArrayList<String> symbols = new ArrayList<String>();
		for (; firstRow.matches(".*\\<td\\>.*\\</td\\>.*"); firstRow = firstRow.replaceFirst(
				"(.*)\\<td\\>.*\\</td\\>(.*)", "$1$2")) {
			symbols.add(firstRow.replaceFirst(".*\\<td\\>(.*)\\</td\\>.*", "$1"));
		}
		// Cells were collected last-first, so reversing restores left-to-right order of the
		// formula symbols.
		Collections.reverse(symbols);
		String text = TextUtils.join("", symbols);

		// Per-character advance widths are taken with the same paint that draws the text, so the
		// bars line up with the glyphs actually drawn.
		float[] widths = new float[text.length()];
		p.getTextWidths(text, widths);
		c.drawText(text, x, y, p);

		// Each remaining row is one level of negation bars; level i is lifted 3 px higher than
		// level i-1, e.g. with text size 16 and y=23, level 1 sits at 23-16+2-3 = 6.
		for (int i = 1; i < rows.size(); i++) {
			ArrayList<String> cells = new ArrayList<String>();
			for (String r = rows.get(i); r.matches(".*\\<td .*\\>\\</td\\>.*"); r = r.replaceFirst(
					"(.*)\\<td .*\\>\\</td\\>(.*)", "$1$2")) {
				cells.add(r.replaceFirst(".*\\<td (.*)\\>\\</td\\>.*", "$1"));
			}
			Collections.reverse(cells);

			int symbol = 0;
			int offset = 0;
			for (int j = 0; j < cells.size(); j++) {
				// A cell carrying colspan=N puts one bar over the next N symbols; any other cell
				// only advances past one symbol. A span reaching past the text length indexes
				// widths out of range.
				if (cells.get(j).matches(".*colspan=[0-9]+ .*")) {
					// черта над несколькими символами
					int span = Integer.valueOf(cells.get(j).replaceFirst(".*colspan=([0-9]+) .*", "$1"));
					int width = 0;
					for (int k = symbol; k < symbol + span; k++) {
						width += (int) widths[k];
					}
					float lineY = y - p.getTextSize() + 2 - i * 3;
					// The bar stops one pixel short of the span so bars over neighbouring spans
					// stay visibly separate.
					c.drawLine(x + offset, lineY, x + offset + width - 1, lineY, p);
					offset += width;
					symbol += span;
				} else {
					offset += (int) widths[symbol];
					symbol++;
				}
			}
		}
		return c;
	}

	public Canvas drawDiz(int x, int y, Canvas c, Paint p) {
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.STROKE);

		c.drawRect(x + 20, y, x + 20 + 30, y + 60, p);

		p.setStyle(Paint.Style.FILL);

		c.drawLine(x + 0, y + 20, x + 20, y + 20, p);
		c.drawLine(x + 0, y + 40, x + 20, y + 40, p);

		c.drawLine(x + 50, y + 30, x + 50 + 20, y + 30, p);

		p.setTextSize(12);
		c.drawText("1", x + 30, y + 15, p);

		return c;
	}

	public Canvas drawDizBur(int x, int y, Canvas c, Paint p) {
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.STROKE);

		RectF mrect = new RectF();
		// The left arc of the alternative OR symbol is cut out of a 120 px circle that lies mostly
		// to the left of the cell.
		mrect.set(x - 106, y - 30, x + 14, y + 90);

		c.drawArc(mrect, 341, 39, false, p);

		c.drawLine(x + 10, y + 10, x + 20, y + 10, p);
		c.drawLine(x + 10, y + 50, x + 20, y + 50, p);

		// The input lines stop at 13 px, where they meet the left arc.
		c.drawLine(x + 0, y + 20, x + 13, y + 20, p);
		c.drawLine(x + 0, y + 40, x + 13, y + 40, p);

		c.drawLine(x + 50, y + 30, x + 50 + 20, y + 30, p);

		// третий аргумент - ширина дуги в градусах
		mrect.set(x - 33, y + 10, x + 57, y + 100);
		c.drawArc(mrect, 270, 58, false, p);

		mrect.set(x - 34, y - 41, x + 58, y + 51);
		c.drawArc(mrect, 33, 57, false, p);

		return c;
	}

}
