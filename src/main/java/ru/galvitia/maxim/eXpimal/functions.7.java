package ru.galvitia.maxim.eXpimal;
import java.util.ArrayList;

/**
 * Turns a Boolean formula or a digit vector of values into one HTML page. All working state lives
 * in the public fields below and is overwritten on every call, so one instance cannot serve two
 * calls at the same time.
 */
public class functions {

    public String strSKNF;
    public String strSDNF;
    /**
     * In the digit branch this is -1 when the values are mixed, 0 when every value is '0' and 1
     * when every value is '1'. A 1 skips the SKNF section and a 0 skips the SDNF section.
     */
    public int flagTable;
    /**
     * Cells per table row: the number of variables plus one result column. For example, 3
     * variables give 4, and cell (row r, col c) is at index r * 4 + c, where row 0 is the header.
     */
    public int elmOneLineTable;
    public ArrayList<String> arrPerem = new ArrayList<>();
    /**
     * Flat row-major table. The header row holds the variable names and a result label, followed
     * by one row per assignment in binary counting order.
     */
    public ArrayList<String> arrTable = new ArrayList<>();
    public ArrayList<String> masSKNF = new ArrayList<>();
    public ArrayList<String> masSDNF = new ArrayList<>();

    // Builds the HTML page for a Boolean formula or a vector of values (2 to 6 variables):
    // the truth table followed by the SKNF and SDNF forms.
    public String mySSSS(StringBuilder str, MainActivity.myAsyncTask.Progress mPrgrs, MainActivity.myAsyncTask aTask) {
        StringBuilder strSKNFSDNF = new StringBuilder();
        // Every "]" is stripped after symbol replacement. The rest of the method therefore never
        // sees that character, and the digit test and length checks run on the stripped text.
        String formulaString = zamenaSymToNum(str).replace("]", "");
        // Input that is not all digits is treated as a formula. Input that is all digits is
        // treated as the result column of a truth table.
        if (!onlyDigits(formulaString)) {
            // This header differs from the digit-branch header only in adding
            // -webkit-user-select:none.
            strSKNFSDNF.append("<html><head><style type='text/css'>@font-face{font-family:'ddd';src:url('file:///android_asset/fonts/myfont.ttf');}</style></head><body style='-webkit-user-select:none;background:#ffffff;color:#000000;padding:3px;margin:3px;'>");
            strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string1));
            strSKNFSDNF.append("<br><br>");
            strSKNFSDNF.append(printFormulaHTMLKon(formulaString));
            strSKNFSDNF.append("<br>");
            strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string2));
            strSKNFSDNF.append("<br><br>");
            // opz must run before opzToArray, and both must run before arrayToTable(arrTable). The
            // table printed next is whatever these calls leave in arrTable.
            opz(formulaString);
            opzToArray();
            strSKNFSDNF.append(arrayToTable(arrTable));
            // This branch never assigns flagTable itself. It reads the value that the calls above
            // leave behind, so those calls must set it for the current formula.
            if (flagTable == 1) {
                strSKNFSDNF.append("<br>1) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string3));
                strSKNFSDNF.append("<br>");
            } else {
                strSKNFSDNF.append("<br>1) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string4));
                strSKNFSDNF.append("<br><br>");
                // SKNF runs only after the table is built and reads the shared fields. masSKNF and
                // strSKNF are printed right after it, so it must fill them.
                SKNF(mPrgrs, aTask);
                strSKNFSDNF.append(arrayToTable(masSKNF));
                strSKNFSDNF.append("<br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string5));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string6));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(printFormulaHTMLKon(strSKNF));
            }
            // This is a separate test, not an else-if. A mixed result (neither 0 nor 1) produces
            // both the SKNF and the SDNF sections.
            if (flagTable == 0) {
                strSKNFSDNF.append("<br>2) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string7));
            } else {
                strSKNFSDNF.append("<br>2) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string8));
                strSKNFSDNF.append("<br><br>");
                // SDNF must fill masSDNF and strSDNF before they are printed on the next lines.
                SDNF(mPrgrs, aTask);
                strSKNFSDNF.append(arrayToTable(masSDNF));
                strSKNFSDNF.append("<br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string9));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string10));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(printFormulaHTMLKon(strSDNF));
            }
            strSKNFSDNF.append("<br><br><br></body></html>");
        } else {
            strSKNFSDNF.append("<html><head><style type='text/css'>@font-face{font-family:'ddd';src:url('file:///android_asset/fonts/myfont.ttf');}</style></head><body style='background:#ffffff;color:#000000;padding:3px;margin:3px;'>");
            strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string1));
            strSKNFSDNF.append("<br><br>");
            // Clear the lists so no rows or variable names from an earlier call leak into this
            // table. Lengths other than 4, 8, 16, 32 and 64 leave both lists empty, yet SKNF/SDNF
            // below still run.
            arrTable.clear();
            arrPerem.clear();

            // 4 values mean 2 variables. Value i goes into the row whose bits spell i, with A as
            // the high bit. For example, charAt(2) goes into row A=1, B=0.
            if (formulaString.length() == 4) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));

                arrTable.add("0");
                arrTable.add("0");
                // Each value character is copied as it is. Digits other than 0 and 1 also pass
                // onlyDigits and appear in the table unchanged.
                arrTable.add(String.valueOf(formulaString.charAt(0)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(1)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(2)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(3)));

                elmOneLineTable = 3;
                arrPerem.add("A");
                arrPerem.add("B");
                // The table is rendered while the result label is still in place. The label cell
                // is blanked only afterwards.
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Index 2 is the header's result-label cell (vars = 2). After printing, it is
                // replaced with a space, so the SKNF/SDNF steps that run later see a blank label
                // in that header cell.
                arrTable.set(2, " ");
            }

            // 8 values mean 3 variables (A, B, C). For example, charAt(5) is the row A=1, B=0,
            // C=1.
            if (formulaString.length() == 8) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add("C");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(0)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(1)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(2)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(3)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(4)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(5)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(6)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(7)));

                // 3 variables plus the result column give 4 cells per row. The table holds 4 * 9 =
                // 36 entries, including the header.
                elmOneLineTable = 4;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Index 3 is the result-label cell for 3 variables. It is blanked only after
                // rendering.
                arrTable.set(3, " ");
            }

            // 16 values mean 4 variables (A to D). For example, charAt(9) is the row A=1, B=0,
            // C=0, D=1.
            if (formulaString.length() == 16) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add("C");
                arrTable.add("D");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(0)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(1)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(2)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(3)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(4)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(5)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(6)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(7)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(8)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(9)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(10)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(11)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(12)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(13)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(14)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(15)));

                // 4 variables plus the result give 5 cells per row, and 5 * 17 = 85 entries.
                elmOneLineTable = 5;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Index 4 is the result-label cell for 4 variables.
                arrTable.set(4, " ");
            }

            // 32 values mean 5 variables (A to E). For example, charAt(20) is the row A=1, B=0,
            // C=1, D=0, E=0.
            if (formulaString.length() == 32) {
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
                arrTable.add(String.valueOf(formulaString.charAt(0)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(1)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(2)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(3)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(4)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(5)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(6)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(7)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(8)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(9)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(10)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(11)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(12)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(13)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(14)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(15)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(16)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(17)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(18)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(19)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(20)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(21)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(22)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(23)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(24)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(25)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(26)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(27)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(28)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(29)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(30)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(31)));

                // 5 variables plus the result give 6 cells per row, and 6 * 33 = 198 entries.
                elmOneLineTable = 6;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                arrPerem.add("E");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Index 5 is the result-label cell for 5 variables.
                arrTable.set(5, " ");
            }

            // 64 values mean 6 variables (A to F), the largest size handled. For example,
            // charAt(37) is the row A=1, B=0, C=0, D=1, E=0, F=1.
            if (formulaString.length() == 64) {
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
                arrTable.add(String.valueOf(formulaString.charAt(0)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(1)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(2)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(3)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(4)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(5)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(6)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(7)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(8)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(9)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(10)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(11)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(12)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(13)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(14)));

                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(15)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(16)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(17)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(18)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(19)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(20)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(21)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(22)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(23)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(24)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(25)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(26)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(27)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(28)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(29)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(30)));

                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(31)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(32)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(33)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(34)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(35)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(36)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(37)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(38)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(39)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(40)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(41)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(42)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(43)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(44)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(45)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(46)));

                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(47)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(48)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(49)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(50)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(51)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(52)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(53)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(54)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(55)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(56)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(57)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(58)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(59)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(60)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(61)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("0");
                arrTable.add(String.valueOf(formulaString.charAt(62)));

                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add("1");
                arrTable.add(String.valueOf(formulaString.charAt(63)));

                // 6 variables plus the result give 7 cells per row, and 7 * 65 = 455 entries.
                elmOneLineTable = 7;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                arrPerem.add("E");
                arrPerem.add("F");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Index 6 is the result-label cell for 6 variables.
                arrTable.set(6, " ");
            }
            // The default -1 means mixed values. An empty string matches neither pattern below, so
            // it also stays -1.
            flagTable = -1;
            // Only a string made entirely of '0' characters sets 0. For example, "0000" gives 0,
            // while "0001" stays -1.
            if (formulaString.matches("^[0]+$")) {
                flagTable = 0;
            }
            // Only a string made entirely of '1' characters sets 1. The two patterns cannot both
            // match a non-empty string.
            if (formulaString.matches("^[1]+$")) {
                flagTable = 1;
            }


            // When every value is 1, there are no zero rows, so the SKNF is skipped and only a
            // note is shown.
            if (flagTable == 1) {
                strSKNFSDNF.append("<br>1) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string3));
                strSKNFSDNF.append("<br>");
            } else {
                strSKNFSDNF.append("<br>1) ");
                // This text differs from the formula branch (ss_string12 instead of ss_string4),
                // while the steps that follow are the same.
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string12));
                strSKNFSDNF.append("<br><br>");
                // SKNF reads arrTable, arrPerem and elmOneLineTable as set above. For an
                // unrecognised length, arrTable and arrPerem are empty and elmOneLineTable keeps
                // its earlier value.
                SKNF(mPrgrs, aTask);
                strSKNFSDNF.append(arrayToTable(masSKNF));
                strSKNFSDNF.append("<br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string5));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string6));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(printFormulaHTMLKon(strSKNF));
            }

            // This is a separate test, so mixed values get both sections. When every value is 0,
            // there are no one rows, so the SDNF is skipped.
            if (flagTable == 0) {
                strSKNFSDNF.append("<br>2) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string7));
            } else {
                strSKNFSDNF.append("<br>2) ");
                // This text differs from the formula branch (ss_string13 instead of ss_string8),
                // while the steps that follow are the same.
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string13));
                strSKNFSDNF.append("<br><br>");
                SDNF(mPrgrs, aTask);
                strSKNFSDNF.append(arrayToTable(masSDNF));
                strSKNFSDNF.append("<br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string9));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string10));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(printFormulaHTMLKon(strSDNF));
            }
            strSKNFSDNF.append("<br><br><br></body></html>");
        }
        return strSKNFSDNF.toString();
    }

}
