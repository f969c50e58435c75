package ru.galvitia.maxim.eXpimal;
import java.util.ArrayList;

public class functions {

    public int flagTable;
    public String binString;

    public ArrayList<String> arrPerem = new ArrayList<>();
    public ArrayList<String> arrTable = new ArrayList<>();
    public int elmOneLineTable;

    /**
     * Builds the whole HTML page for one input: the source formula or vector, its truth table, a
     * Karnaugh map, a script for highlighting groups, and the minimised formula. It returns early
     * with a short page when the function is constant, and it returns "" when the task is
     * cancelled. The method overwrites the shared fields arrTable, arrPerem, elmOneLineTable,
     * binString and flagTable. Anything that reads them afterwards sees the state left by the last
     * call.
     */
    public String myKKKK(StringBuilder sb, MainActivity.myAsyncTask.Progress pr, MainActivity.myAsyncTask asynct) {
        StringBuilder sh = new StringBuilder();
        int r = 0, c = 0;
        sh.append("<html>" +
                "<head>" +
                "<style type='text/css'>" +
                "@font-face{" +
                "font-family:'ddd';" +
                "src:url('file:///android_asset/fonts/myfont.ttf');" +
                "}" +
                "</style>" +
                "</head>" +
                "<body style='-webkit-user-select:none;background:#ffffff;color:#000000;padding:3px;margin:3px;'>");
        sh.append(MainActivity.getInstance().getString(R.string.kk_string1));
        sh.append("<br><br>");
        // Square brackets are removed before the digit test. Because of this, a bracketed vector
        // of 0s and 1s still takes the vector branch below, not the formula branch.
        String s = zamenaSymToNum(sb).replace("]", "");

        // Input made only of digits is treated as a ready-made truth vector. Anything else is
        // parsed as a formula through opz and opzToArray.
        if (!onlyDigits(s)) {

            sh.append(printFormulaHTMLKon(s));
            sh.append("<br>");
            sh.append(MainActivity.getInstance().getString(R.string.kk_string2));
            sh.append("<br><br>");
            // These three calls must keep this order. opz converts s, opzToArray fills arrTable
            // from that result, and arrayToTable then renders arrTable.
            opz(s);
            opzToArray();
            sh.append(arrayToTable(arrTable));
            // A value of 1 in flagTable means the function is always true, and a value of 0 means
            // it is always false. In both cases the page ends here with a fixed message, and no
            // map is drawn.
            if (flagTable == 1) {
                return sh.append("<br>" + MainActivity.getInstance().getString(R.string.kk_string3) + "<br><br><br><br></body></html>").toString();
            }
            if (flagTable == 0) {
                return sh.append("<br>" + MainActivity.getInstance().getString(R.string.kk_string4) + "<br><br><br><br></body></html>").toString();
            }
            sh.append("<br>");
            sh.append(MainActivity.getInstance().getString(R.string.kk_string5));
            sh.append("<br><br>");
            // The switch below assigns c again for every length of binString.
            c = 9;
        } else {
            sh.append(printFormulaHTMLKon(s));
            sh.append("<br>");
            sh.append(MainActivity.getInstance().getString(R.string.kk_string2));
            sh.append("<br><br>");
            // The lists are cleared because they are fields. Without this, rows from an earlier
            // call would be appended to the new table.
            arrTable.clear();
            arrPerem.clear();
            // The truth table is stored flat, row by row. Each row holds the variable bits
            // followed by the function value. elmOneLineTable is the row width, which is the
            // variable count plus one. For two variables the table has 3 rows of header and 4 data
            // rows, 15 cells in all. The value at s.charAt(k) sits on the row whose bits spell k
            // in binary, with A as the highest bit.
            if (s.length() == 4) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(0)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(1)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(2)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(3)));
                // Width 3 means two variable columns plus one result column.
                elmOneLineTable = 3;
                arrPerem.add("A");
                arrPerem.add("B");
                // The table is rendered before the result heading is blanked. This way the printed
                // table keeps its heading, while arrTable afterwards holds " " in that cell.
                sh.append(arrayToTable(arrTable));
                arrTable.set(2, " ");
            }
            // This is the same layout as above for three variables: 8 rows of 4 cells plus the
            // header.
            if (s.length() == 8) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add("C");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(0)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(1)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(2)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(3)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(4)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(5)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(6)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(7)));
                elmOneLineTable = 4;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                sh.append(arrayToTable(arrTable));
                arrTable.set(3, " ");
            }
            // Four variables give 16 rows, each 5 cells wide.
            if (s.length() == 16) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add("C");
                arrTable.add("D");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(0)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(1)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(2)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(3)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(4)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(5)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(6)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(7)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(8)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(9)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(10)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(11)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(12)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(13)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(14)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(15)));
                elmOneLineTable = 5;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                sh.append(arrayToTable(arrTable));
                arrTable.set(4, " ");
            }

            // Five variables give 32 rows, each 6 cells wide.
            if (s.length() == 32) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add("C");
                arrTable.add("D");
                arrTable.add("E");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(0)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(1)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(2)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(3)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(4)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(5)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(6)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(7)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(8)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(9)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(10)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(11)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(12)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(13)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(14)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(15)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(16)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(17)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(18)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(19)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(20)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(21)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(22)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(23)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(24)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(25)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(26)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(27)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(28)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(29)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(30)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(31)));
                elmOneLineTable = 6;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                arrPerem.add("E");
                sh.append(arrayToTable(arrTable));
                arrTable.set(5, " ");
            }

            // Six variables give 64 rows, each 7 cells wide. A vector whose length is not 4, 8,
            // 16, 32 or 64 matches none of these blocks, so no table is added for it.
            if (s.length() == 64) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add("C");
                arrTable.add("D");
                arrTable.add("E");
                arrTable.add("F");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(0)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(1)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(2)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(3)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(4)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(5)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(6)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(7)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(8)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(9)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(10)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(11)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(12)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(13)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(14)));
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(15)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(16)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(17)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(18)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(19)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(20)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(21)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(22)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(23)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(24)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(25)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(26)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(27)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(28)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(29)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(30)));
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(31)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(32)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(33)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(34)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(35)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(36)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(37)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(38)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(39)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(40)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(41)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(42)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(43)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(44)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(45)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(46)));
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(47)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(48)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(49)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(50)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(51)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(52)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(53)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(54)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(55)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(56)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(57)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(58)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(59)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(60)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(61)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(s.charAt(62)));
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(s.charAt(63)));
                elmOneLineTable = 7;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                arrPerem.add("E");
                arrPerem.add("F");
                sh.append(arrayToTable(arrTable));
                arrTable.set(6, " ");
            }

            // binString must hold the value vector before the switch below. Its length chooses the
            // map size, and its characters fill the cells.
            binString = s;
            // The value -1 marks a mixed function. A vector of all 0s becomes 0, and a vector of
            // all 1s becomes 1. Only these two values end the page early.
            flagTable = -1;
            if (s.matches("^[0]+$")) flagTable = 0;
            if (s.matches("^[1]+$")) flagTable = 1;
            if (flagTable == 1)
                return sh.append("<br>" + MainActivity.getInstance().getString(R.string.kk_string3) + "<br><br><br><br></body></html>").toString();
            if (flagTable == 0)
                return sh.append("<br>" + MainActivity.getInstance().getString(R.string.kk_string4) + "<br><br><br><br></body></html>").toString();
            sh.append("<br>");
            sh.append(MainActivity.getInstance().getString(R.string.kk_string6));
            sh.append("<br><br>");
        }

        // This collects the variable letters in order. Entries "0" and "1" are skipped so that
        // only names are concatenated. The charAt calls in the switch need at least as many
        // letters as the map has variables.
        StringBuilder arrPeremOne = new StringBuilder("");

        for (int i = 0; i < arrPerem.size(); i++) {
            if (arrPerem.get(i).equals("0") || arrPerem.get(i).equals("1")) continue;
            arrPeremOne.append(arrPerem.get(i));
        }
        // kletka is the corner label "row variables\column variables". For five variables it reads
        // "AB\CDE".
        String kletka = "";
        int c_bit = 0;
        int r_bit = 0;
        // r_bit and c_bit split the variables between rows and columns. The map then has 2^r_bit +
        // 1 rows and 2^c_bit + 1 columns, and the extra row and column hold the headers. For 32
        // values, r_bit = 2 and c_bit = 3, which gives a 5 x 9 grid. The row variables always come
        // first in arrPeremOne.
        switch (binString.length()) {
            case 4:
                kletka = arrPeremOne.charAt(0) + "\\" + arrPeremOne.charAt(1);
                c = 3;
                r = 3;
                c_bit = r_bit = 1;
                break;
            case 8:
                kletka = arrPeremOne.charAt(0) + "\\" + arrPeremOne.charAt(1) + arrPeremOne.charAt(2);
                c = 5;
                r = 3;
                r_bit = 1;
                c_bit = 2;
                break;
            case 16:
                kletka = "" + arrPeremOne.charAt(0) + arrPeremOne.charAt(1) + "\\" + arrPeremOne.charAt(2) + arrPeremOne.charAt(3);
                c = 5;
                r = 5;
                r_bit = c_bit = 2;
                break;
            case 32:
                kletka = "" + arrPeremOne.charAt(0) + arrPeremOne.charAt(1) + "\\" + arrPeremOne.charAt(2) + arrPeremOne.charAt(3) + arrPeremOne.charAt(4);
                c = 9;
                r = 5;
                r_bit = 2;
                c_bit = 3;
                break;
            case 64:
                kletka = "" + arrPeremOne.charAt(0) + arrPeremOne.charAt(1) + arrPeremOne.charAt(2) + "\\" + arrPeremOne.charAt(3) + arrPeremOne.charAt(4) + arrPeremOne.charAt(5);
                c = 9;
                r = 9;
                r_bit = c_bit = 3;
                break;
            // binString must have one of the five lengths above. With r = c = 0 the grid below has
            // no cells, so Table[0][0] cannot be assigned.
            default:
                c = 0;
                r = 0;
                break;
        }

        String[][] Table = new String[r][c];
        Table[0][0] = kletka;

        // Row headers in Gray code order
        for (int i = 0; i < r - 1; i++) {
            // i ^ (i >> 1) turns i into its Gray code. For i = 0..3 this gives 0, 1, 3, 2, which
            // after padding to two bits reads 00, 01, 11, 10. Neighbouring rows differ in exactly
            // one bit, which is what makes adjacent map cells logically adjacent.
            String binTxt = Integer.toBinaryString(i ^ (i >> 1));
            StringBuilder nullMass = new StringBuilder("");
            // Zeros are padded on the left up to r_bit digits. toBinaryString drops leading zeros,
            // and the cell index below depends on fixed-width codes.
            for (int q = 0; q < r_bit - binTxt.length(); q++) {
                nullMass.append("0");
            }
            Table[i + 1][0] = nullMass + binTxt;
            // Row headers report progress from 0 to 20 percent. After each step the task is
            // checked for cancellation, and a cancelled task returns an empty page.
            pr.publish(i * 20 / (r - 1));
            if (asynct.isCancelled()) return "";
        }

        // Column headers in Gray code order
        for (int i = 0; i < c - 1; i++) {
            // Column headers use the same Gray code, padded to c_bit digits.
            String binTxt = Integer.toBinaryString(i ^ (i >> 1));
            StringBuilder nullMass = new StringBuilder("");
            for (int q = 0; q < c_bit - binTxt.length(); q++) {
                nullMass.append("0");
            }
            Table[0][i + 1] = nullMass + binTxt;
            // Column headers report progress from 20 to 40 percent.
            pr.publish(20 + i * 20 / (c - 1));
            if (asynct.isCancelled()) return "";
        }

        int bufi = 0;
        for (int i = 1; i < r; i++) {
            for (int j = 1; j < c; j++) {
                // The row code is joined to the column code and read as binary to get the index
                // into binString. With row "11" and column "10" the string is "1110", which is 14,
                // so the cell shows binString.charAt(14). This matches the truth table order only
                // because the row variables are the high-order bits.
                bufi = Integer.parseInt(Table[i][0] + Table[0][j], 2);
                Table[i][j] = String.valueOf(binString.charAt(bufi));
            }
            // Filling the cells reports progress from 40 to 70 percent.
            pr.publish(40 + i * 30 / r);
            if (asynct.isCancelled()) return "";
        }
        sh.append("<table style='font-family:ddd;color:black;' CELLPADDING=5 CELLSPACING=0>");

        for (int i = 0; i < r; i++) {
            sh.append("<tr align=center>");
            for (int j = 0; j < c; j++) {
                if (i > 0 && j > 0) {
                    // Each value cell gets the same index as its id. The script below finds cells
                    // by these numeric ids, so the group strings from myMakKlaski must use the
                    // same numbering.
                    bufi = Integer.parseInt(Table[i][0] + Table[0][j], 2);
                    sh.append("<td style='border:1px solid #797979' id=").append(bufi).append(">");
                    sh.append(Table[i][j]);
                    sh.append("</td>");
                } else {
                    sh.append("<td style='border:1px solid #797979'>");
                    sh.append(Table[i][j]);
                    sh.append("</td>");
                }
            }
            sh.append("</tr>");
            // Writing the HTML reports progress from 69 to 99 percent. The final 100 is published
            // after the groups are computed.
            pr.publish(69 + i * 30 / r);
            if (asynct.isCancelled()) return "";
        }
        sh.append("</table>");

        // Each entry of result lists the cell indices of one group, separated by spaces. The
        // script splits them on ' ' and looks each one up with getElementById.
        ArrayList<String> result = new ArrayList<>(myMakKlaski(binString));

        pr.publish(100);
        if (asynct.isCancelled()) return "";

        StringBuilder mconvertParSec = new StringBuilder("");

        // This builds a JavaScript array literal in the form 'g1','g2',...,'gn',. The setLength
        // call then removes the trailing comma. result must not be empty, because with no entries
        // the length would become -1.
        for (int i = 0; i < result.size(); i++) {
            mconvertParSec.append("\'");
            mconvertParSec.append(result.get(i));
            mconvertParSec.append("\',");
        }
        mconvertParSec.setLength(mconvertParSec.length() - 1);

        // Script highlighting the cells of the chosen group
        sh.append("<script language=JavaScript>;")
                .append("function tada(s,n)")
                .append("{")
                .append("    var arr=[")
                .append(mconvertParSec)
                .append("];")
                .append("    var keys=s.charCodeAt()-97;")
                .append("    var nArr=arr[keys].split(' ');")
                .append("    for(var i=0;i<nArr.length;i++)")
                .append("    {")
                .append("        if(n=='a')document.getElementById(nArr[i]).style.backgroundColor='#C0C0C0';")
                .append("        if(n=='b')document.getElementById(nArr[i]).style.backgroundColor='#FFFFFF';")
                .append("    }")
                .append("}")
                .append("</script>");

        sh.append("<br>");
        sh.append(MainActivity.getInstance().getString(R.string.kk_string7));
        sh.append("<br>");
        sh.append("<br>");
        // eqvAll receives the variable letters together with the groups. The same result list
        // feeds both the highlight script and the printed formula, so their order matches.
        sh.append(printFormulaHTMLOtr(eqvAll(arrPeremOne.toString(), result))).append("<br>");
        sh.append("<small>").append(MainActivity.getInstance().getString(R.string.kk_string8)).append("</small>").append("<br>");
        sh.append("<br>");
        sh.append("<br>");
        sh.append("<br>");
        sh.append("</body></html>");
        return sh.toString();
    }

}
