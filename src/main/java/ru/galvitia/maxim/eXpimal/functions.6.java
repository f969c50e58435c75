package ru.galvitia.maxim.eXpimal;
import java.util.ArrayList;

@SuppressWarnings("all")
public class functions {

  public ArrayList<String> arrPerem = new ArrayList<>(); // Система переменных формулы
  public ArrayList<String> arrTable = new ArrayList<>(); // Полученная таблица истинности в виде массива
  public int elmOneLineTable; // Количество элементов одной строки таблицы
  public int flagTable; // Признак полученной функции: 0 - ложь; 1 - не ложь

  public String pzOne; // Строка общего вида многочлена и вычисления коэффициентов
  public String pzTwo; // Строка сокращённого многочлена Жегалкина

  /**
   * Builds the Zhegalkin polynomial in two HTML strings. pzOne gets the general form and the
   * step-by-step coefficients, pzTwo the reduced polynomial. arrPerem, arrTable and
   * elmOneLineTable must already be filled for the same formula.
   */
  public void PZ (MainActivity.myAsyncTask.Progress output, final MainActivity.myAsyncTask task) {

    output.publish(0);

    StringBuilder out = new StringBuilder("P(");

    ArrayList<String> arrString = new ArrayList<>();

    // The constants 0 and 1 are not variables, so they are left out of the argument list and of
    // the expansion.
    for (int i = 0; i < arrPerem.size(); i++) {
      if (!arrPerem.get(i).equals("0") && !arrPerem.get(i).equals("1")) {
        arrString.add(arrPerem.get(i));
        out.append(arrPerem.get(i)).append(",&nbsp;");
      }
    }

    // Drops the trailing ",&nbsp;" after the last variable.
    out.setLength(out.length() - "&nbsp;".length() - ",".length());
    out.append(")&nbsp;=&nbsp;C<small>0</small>&nbsp;e");

    // Разложение
    int arrStringSize = arrString.size();

    // Each i from 1 to 2^n-1 is one monomial. Bit j, counted from the left, adds subscript j+1 and
    // variable j. With n=3 and i=5 ("101"), this gives C13 with the first and third variables.
    for (int i = 1; i < Math.pow(2, arrStringSize); i++) {
      out.append("&nbsp;C<small>");
      String binaryI = Integer.toBinaryString(i);

      // Pads with leading zeros to n digits so that bit positions line up with variables.
      if (binaryI.length() < arrStringSize) {
        int len = arrStringSize - binaryI.length();
        for (int i1 = 0; i1 < len; i1++) {
          binaryI = "0" + binaryI;
        }
      }

      int binaryISize = binaryI.length();

      for (int j = 0; j < binaryISize; j++) {
        if (binaryI.charAt(j) == '1') {
          out.append(j + 1);
        }
      }

      out.append("</small>");

      for (int j = 0; j < binaryISize; j++) {
        if (binaryI.charAt(j) == '1') {
          out.append(arrString.get(j));
        }
      }

      out.append("&nbsp;e");
    }

    out.setLength(out.length() - "e".length());
    out.append("<br><br>");

    int one;
    // Индекс значения функции для строк таблицы, начиная со второй
    int arrTableIndexer = (elmOneLineTable * 3) - 1;
    // Parallel lists: arrDot holds the subscript string of each coefficient ("0" for C0), arrFunc
    // holds its computed value at the same index. Rows are handled in increasing i, so every
    // subset of i is already stored when i needs it.
    ArrayList<String> arrDot  = new ArrayList<>();
    ArrayList<String> arrFunc = new ArrayList<>();

    for (int i = 0; i < Math.pow(2, arrStringSize); i++) {
      out.append("P(");
      String intToS = Integer.toBinaryString(i);

      if (intToS.length() < arrStringSize) {
        int len = arrStringSize - intToS.length();
        for (int i1 = 0; i1 < len; i1++) {
          intToS = "0" + intToS;
        }
      }

      int intToSLength = intToS.length();

      for (int j = 0; j < intToSLength; j++) {
        out.append(intToS.charAt(j)).append(",&nbsp;");
      }

      out.setLength(out.length() - (",".length() + "&nbsp;".length()));
      out.append(")&nbsp;=&nbsp;C<small>0</small>&nbsp;");

      if (i == 0) { // Если F (0, 0, ... , 0) = 0, то C0 = 0

        out.append("=&nbsp;");

        // Value of the first data row, the row with all zeros, which equals C0.
        if (arrTable.get((elmOneLineTable * 2) - 1).equals("1")) {
          one = 1;
        } else {
          one = 0;
        }

        arrDot.add("0");
        arrFunc.add(Integer.toString(one));

        out.append(one);

      } else {
        out.append("e&nbsp;");

        for (int j = 1; j <= i; j++) {
          // Tests that the bits of j are a subset of the bits of i. For i=6 (110) and j=2 (010),
          // 6^2=4 and 4+2=6, so it matches; for j=1, 1^6=7 and 7+1=8, so it does not.
          if ((j ^ i) + j == i) {
            String binaryJ = Integer.toBinaryString(j);
            if (binaryJ.length() < arrStringSize) {
              int len = arrStringSize - binaryJ.length();
              for (int i1 = 0; i1 < len; i1++) {
                binaryJ = "0" + binaryJ;
              }
            }

            out.append("C<small>");
            for (int k = 0; k < binaryJ.length(); k++) {
              if (binaryJ.charAt(k) == '1') {
                out.append(k + 1);
              }
            }

            out.append("</small>&nbsp;e&nbsp;");
          }
        }

        // Drops the trailing "e&nbsp;" after the last coefficient.
        out.setLength(out.length() - ("e".length() + "&nbsp;".length()));

        out.append("=&nbsp;").append(arrTable.get(arrTableIndexer)).append("&nbsp;&nbsp;&nbsp;=>&nbsp;&nbsp;&nbsp;").append(arrFunc.get(0)).append("&nbsp;e&nbsp;");
        arrTableIndexer += elmOneLineTable;

        intToS = Integer.toBinaryString(i);

        if (intToS.length() < arrStringSize) {
          int len = arrStringSize - intToS.length();
          for (int i1 = 0; i1 < len; i1++) {
            intToS = "0" + intToS;
          }
        }

        intToSLength = intToS.length();
        int cc = 0;
        for (int j = 0; j < intToSLength; j++) {
          if (intToS.charAt(j) == '1') {
            cc += 1;
          }
        }

        // With exactly one set bit, the only lower term is C0, so the coefficient is F XOR C0.
        if (cc == 1) {

          out.append("C");

          int intC = 0;
          for (int j = 0; j < intToSLength; j++) {
            if (intToS.charAt(j) == '1') {
              intC = j + 1;
              out.append("<small>").append(intC).append("</small>");
            }
          }

          // The table is stored row by row, elmOneLineTable items per row, with a header row first
          // and the function value last in each row. So (i+2)*elmOneLineTable-1 is the value of
          // data row i; for elmOneLineTable=4 and i=1 that is index 11.
          String prevFunc = arrTable.get((i * elmOneLineTable) + elmOneLineTable + elmOneLineTable - 1);

          out.append("&nbsp;=&nbsp;").append(prevFunc).append("&nbsp;&nbsp;&nbsp;=>&nbsp;&nbsp;&nbsp;C<small>").append(intC).append("</small>&nbsp;=&nbsp;");

          // These four branches are the XOR of C0 and the row value.
          if (arrFunc.get(0).equals("0") && prevFunc.equals("0")) {
            arrDot.add(Integer.toString(intC));
            arrFunc.add("0");
            out.append("0");
          }

          if (arrFunc.get(0).equals("0") && prevFunc.equals("1")) {
            arrDot.add(Integer.toString(intC));
            arrFunc.add("1");
            out.append("1");
          }

          if (arrFunc.get(0).equals("1") && prevFunc.equals("0")) {
            arrDot.add(Integer.toString(intC));
            arrFunc.add("1");
            out.append("1");
          }

          if (arrFunc.get(0).equals("1") && prevFunc.equals("1")) {
            arrDot.add(Integer.toString(intC));
            arrFunc.add("0");
            out.append("0");
          }

        } else {

          // The lookup for "0" finds the C0 entry, so the fold starts from C0 before adding every
          // lower sub-coefficient.
          one = Integer.parseInt(arrFunc.get(arrDot.indexOf("0")));

          for (int j = 1; j < i; j++) {
            if ((j ^ i) + j == i) {
              String binaryJ = Integer.toBinaryString(j);
              if (binaryJ.length() < arrStringSize) {
                int len = arrStringSize - binaryJ.length();
                for (int i1 = 0; i1 < len; i1++) {
                  binaryJ = "0" + binaryJ;
                }
              }

              int binaryJLength = binaryJ.length();
              String rez = "";
              for (int k = 0; k < binaryJLength; k++) {
                if (binaryJ.charAt(k) == '1') {
                  rez += (k + 1);
                }
              }

              out.append(arrFunc.get(arrDot.indexOf(rez))).append("&nbsp;e&nbsp;");

              // Folds the previous coefficient into one by XOR: equal values give 0, different
              // values give 1.
              if (Integer.toString(one).equals(arrFunc.get(arrDot.indexOf(rez)))) {
                one = 0;
              } else {
                one = 1;
              }
            }
          }

          out.append("C");

          String binaryI = Integer.toBinaryString(i);

          if (binaryI.length() < arrStringSize) {
            int len = arrStringSize - binaryI.length();
            for (int i1 = 0; i1 < len; i1++) {
              binaryI = "0" + binaryI;
            }
          }

          int binaryILength = binaryI.length();
          String rez = "";
          for (int j = 0; j < binaryILength; j++) {
            if (binaryI.charAt(j) == '1') {
              rez += (j + 1);
            }
          }

          String prevFunc = arrTable.get((i * elmOneLineTable) + elmOneLineTable + elmOneLineTable - 1);

          out.append("<small>").append(rez).append("</small>").append("&nbsp;=&nbsp;").append(prevFunc).append("&nbsp;&nbsp;&nbsp;=>&nbsp;&nbsp;&nbsp;").append(one).append("&nbsp;e&nbsp;C<small>").append(rez).append("</small>&nbsp;=&nbsp;").append(prevFunc).append("&nbsp;&nbsp;&nbsp;=>&nbsp;&nbsp;&nbsp;C<small>").append(rez).append("</small>&nbsp;=&nbsp;");

          // These four branches compute C = one XOR F. The coefficient of a set is the function
          // value XORed with the sum of all coefficients of its proper subsets, including C0.
          if (Integer.toString(one).equals("0") && prevFunc.equals("0")) {
            arrDot.add(rez);
            arrFunc.add("0");
            out.append("0");
          }

          if (Integer.toString(one).equals("0") && prevFunc.equals("1")) {
            arrDot.add(rez);
            arrFunc.add("1");
            out.append("1");
          }

          if (Integer.toString(one).equals("1") && prevFunc.equals("0")) {
            arrDot.add(rez);
            arrFunc.add("1");
            out.append("1");
          }

          if (Integer.toString(one).equals("1") && prevFunc.equals("1")) {
            arrDot.add(rez);
            arrFunc.add("0");
            out.append("0");
          }
        }
      }

      out.append("<br>");

      // Progress in percent. Because i starts at 0, the last step reports just under 100.
      output.publish((i * 100) / (int) (Math.pow(2, arrStringSize)));

      task.isCancelled();

    }

    StringBuilder out_three = new StringBuilder("P(");
    for (int i = 0; i < arrStringSize; i++) {
      out_three.append(arrString.get(i)).append(",&nbsp;");
    }
    out_three.setLength(out_three.length() - "&nbsp;".length() - ",".length());
    out_three.append(")&nbsp;=&nbsp;");

    // A function that is always false has the zero polynomial.
    if (flagTable == 0) {
      out_three.append("0");
    } else {

      // C0 equal to 1 adds the constant term 1.
      if (arrFunc.get(0).equals("1")) {
        out_three.append("1&nbsp;e&nbsp;");
      }

      for (int i = 0; i < arrFunc.size(); i++) {
        // C0 is skipped here because it was handled as the constant term above.
        if (!arrDot.get(i).equals("0")) {
          if (arrFunc.get(i).equals("1")) {
            for (int j = 0; j < arrDot.get(i).length(); j++) {
              // Each digit of a subscript is a 1-based position, so it is mapped back to a
              // variable name.
              String ress = arrDot.get(i).substring(j, j + 1);
              out_three.append(arrPerem.get(Integer.valueOf(ress) - 1));
            }
            out_three.append("&nbsp;e&nbsp;");
          }
        }
      }

      // Removes the separator after the last term.
      out_three.setLength(out_three.length() - "&nbsp;e&nbsp;".length());

    }

    pzOne = out.toString();
    pzTwo = out_three.toString();

  }

  /**
   * Returns an HTML page with the formula and its truth table. It returns an empty string if the
   * task was cancelled.
   */
  public String myTiTi (StringBuilder g, MainActivity.myAsyncTask.Progress output, final MainActivity.myAsyncTask task) {

    StringBuilder j = new StringBuilder("<html><head><style type='text/css'>" +
        "@font-face" +
        "{" +
        "font-family:'ddd';" +
        "src:url('file:///android_asset/fonts/myfont.ttf');" +
        "}" +
        "</style></head>" +
        "<body style='-webkit-user-select:none;background:#ffffff;color:#000000;padding:3px;margin:3px;'>"
    );

    j.append(MainActivity.getInstance().getString(R.string.ti_string1)).append("<br><br>");

    // Brackets "]" are removed from the converted formula before it is printed and parsed.
    String uuu = zamenaSymToNum(g).replace("]", "");
    j.append(printFormulaHTMLKon(uuu)).append("<br>");

    // These calls fill arrTable, which is read below, so they must come first.
    opz(uuu);
    opzToArray();

    output.publish(100);

    if (task.isCancelled()) {
      return "";
    }

    j.append(arrayToTable(arrTable)).append("<br><br><br></body></html>");

    return j.toString();
  }

  public String myPZPZ(StringBuilder g, MainActivity.myAsyncTask.Progress output, final MainActivity.myAsyncTask task) {

    String titleOne = MainActivity.getInstance().getString(R.string.pz_string1),
           resZ = zamenaSymToNum(g).replace("]", "");

    String printF = printFormulaHTMLKon(resZ),
           tabTitle = MainActivity.getInstance().getString(R.string.pz_string2);

    opz(resZ);
    opzToArray();

    String table = arrayToTable(arrTable),
           titleTwo = MainActivity.getInstance().getString(R.string.pz_string3);
    // Must run after the table is built, because PZ reads arrTable and elmOneLineTable.
    PZ(output, task);

    String polinom = MainActivity.getInstance().getString(R.string.pz_string4);

    return "<html><head><style type='text/css'>" +
        "@font-face" +
        "{" +
        "font-family:'ddd';" +
        "src:url('file:///android_asset/fonts/myfont.ttf');" +
        "}" +
        "</style></head>" +
        "<body style='-webkit-user-select:none;background:#ffffff;color:#000000;padding:3px;margin:3px;'>" +
        titleOne + "<br><br>" + printF + "<br>" + tabTitle + "<br><br>" + table + "<br>" + titleTwo + "<br><br><font style='font-family:ddd;'>" + pzOne + "</font><br>" + polinom + "<br><br><font style='font-family:ddd;'>" + pzTwo + "</font><br><br><br><br>" +
        "</body></html>";

  }


}
