package ru.galvitia.maxim.eXpimal;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class functions {
    /**
     * This must be set before Karno runs; it is read only by the truth-table fallback.
     */
    public String binString; // строка с двоичным набором
    static Pattern p_Karno_1 = Pattern.compile("^.*5.*$");// .*5.*
    static Pattern p_Karno_2 = Pattern.compile("^(.*)5(.*)$");
    static Pattern p_Karno_3 = Pattern.compile("^.*6.*$");// .*6.*
    static Pattern p_Karno_4 = Pattern.compile("^(.*)6(.*)$");
    static Pattern p_Karno_5 = Pattern.compile("^.*7.*$");// .*7.*
    static Pattern p_Karno_6 = Pattern.compile("^(.*)7(.*)$");
    /**
     * This must stay identical to p_Karno_16: p_Karno_16 decides the branch, and this one supplies
     * group 1 for the rewrite.
     */
    static Pattern p_Karno_7 = Pattern.compile("^.*8.*$");// .*8.*
    static Pattern p_Karno_8 = Pattern.compile("^(.*)8(.*)$");
    /**
     * This must stay identical to p_Karno_18, which selects the branch; this one supplies group 1.
     */
    static Pattern p_Karno_9 = Pattern.compile("^.*9.*$");// .*9.*
    static Pattern p_Karno_10 = Pattern.compile("^(.*)9(.*)$");
    /**
     * Only a single uppercase letter or the constants 0 and 1 may sit inside the double braces.
     */
    static Pattern p_Karno_11 = Pattern.compile("^\\{\\{[A-Z01]\\}\\}$");// \{\{[A-Z01]\}\}
    static Pattern p_Karno_12 = Pattern.compile("^\\{\\{([A-Z01])\\}\\}$");
    /**
     * The outer braces are required and the inner parentheses are optional. There must be at least
     * two operands joined by 3, and each operand is a letter or a braced letter.
     */
    static Pattern p_Karno_16 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");// \{\(?(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))+)\)?\}$
    static Pattern p_Karno_17 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");// \{\(?(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))+)\)?\}$
    static Pattern p_Karno_18 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");// \{\(?(([A-Z]|\{[A-Z]\})(4([A-Z]|\{[A-Z]\}))+)\)?\}$
    static Pattern p_Karno_19 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");// \{\(?(([A-Z]|\{[A-Z]\})(4([A-Z]|\{[A-Z]\}))+)\)?\}$
    /**
     * This needs at least one 4 at the top level inside the braces. Each 4-separated group is a
     * 3-chain of letters or braced letters.
     */
    static Pattern p_Karno_20 = Pattern.compile("^\\{\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?\\}$");// \{\(?((([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*)(4(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*))+)\)?\}$
    static Pattern p_Karno_21 = Pattern.compile("^\\{\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?\\}$");// \{\(?((([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*)(4(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*))+)\)?\}$
    /**
     * Group 1 is the entire 3-chain without any wrapper, so splitting it on 3 gives the plain
     * operands.
     */
    static Pattern p_Karno_23 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");// ^(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))+)$
    static Pattern p_Karno_24 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");// ^(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))+)$
    static Pattern p_Karno_25 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)$");// ^(([A-Z]|\{[A-Z]\})(4([A-Z]|\{[A-Z]\}))+)$
    static Pattern p_Karno_26 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)$");// ^(([A-Z]|\{[A-Z]\})(4([A-Z]|\{[A-Z]\}))+)$
    /**
     * Parentheses are optional but unbalanced forms also match, because each side is an
     * independent ?.
     */
    static Pattern p_Karno_27 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");// ^\(?((([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*)(4(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*))+)\)?$
    static Pattern p_Karno_28 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");// ^\(?((([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*)(4(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*))+)\)?$
    static Pattern p_Karno_29 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");// ^(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))+)$
    static Pattern p_Karno_30 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");// ^(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))+)$
    static Pattern p_Karno_31 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");// ^\(?((([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*)(4(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*))+)\)?$
    static Pattern p_Karno_32 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");// ^\(?((([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*)(4(([A-Z]|\{[A-Z]\})(3([A-Z]|\{[A-Z]\}))*))+)\)?$
    public int flagTable; // 1 - результат равен 1, 0 - результат равен 0, -1 - результат вычисляется

    // Возвращает таблицу с решением в виде HTML кода
    public String Karno(String input, int flagUser) {
        // opz and opzToArray fill masNePolnoiForm and related state from the raw input first. Each
        // rule branch runs them again on its rewritten formula, so the stored state always
        // describes the result that is returned.
        opz(input);
        opzToArray();
        // This is a snapshot of masNePolnoiForm taken right after the input is parsed, before any
        // rewrite replaces that list's contents.
        ArrayList<String> resultArray = new ArrayList<String>(masNePolnoiForm);
        String resultString = "";

        String minimization;
        StringBuilder resultTable = new StringBuilder();
        // The rule-by-rule rewriting runs only when flagUser is 1. Any other value goes straight
        // to the truth-table fallback below.
        if (flagUser == 1) {
            // The 5, 6, 7, 8 and 9 checks run in this order and the first hit wins. An input
            // holding both 5 and 9 is always rewritten at its last 5 first.
            if (p_Karno_1.matcher(input).matches()) { // A5B -> {A}4(B)
                // (.*) is greedy, so the split happens at the last 5 in the input. A5B5C becomes
                // {A5B}4(C), and the remaining 5 is left for a later call.
                String res = p_Karno_2.matcher(input).replaceAll("{$1}4($2)");
                resultTable.setLength(0);
                // Every step table is emitted with display:none and the class blockok. The HTML is
                // hidden until something outside this method shows it.
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                // oneValueKarno keeps the rewritten formula string, and twoValueKarno keeps the
                // list built by opzToArray for that same string. The two must be updated together.
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_3.matcher(input).matches()) { // A6B -> {A}3{B}4(A)3(B)
                String res = p_Karno_4.matcher(input).replaceAll("{$1}3{$2}4($1)3($2)");
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_5.matcher(input).matches()) { // A7B -> {A}3(B)4(A)3{B}
                String res = p_Karno_6.matcher(input).replaceAll("{$1}3($2)4($1)3{$2}");
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_7.matcher(input).matches()) { // A8B -> {A}4{B}
                String res = p_Karno_8.matcher(input).replaceAll("{$1}4{$2}");
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_9.matcher(input).matches()) { // A9B -> {A}3{B}
                String res = p_Karno_10.matcher(input).replaceAll("{$1}3{$2}");
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_11.matcher(input).matches()) { // формула содержит двойное опровержение
                // p_Karno_11 accepts only a single letter or a constant 0 or 1 under two pairs of
                // braces. A longer negated expression is not unwrapped here.
                String res = p_Karno_12.matcher(input).replaceAll("$1");
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string3)).append(")&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_13.matcher(input).matches()) {

                Matcher mat = p_Karno_14.matcher(input);
                minimization = mat.replaceAll("$1 $5");
                // The replacement puts one space between groups 1 and 5. The split relies on that
                // space to give exactly two parts, so neither group may itself contain a space.
                String[] arr = minimization.split(" ");
                String[] arr_temp;
                String tem = arr[0];
                arr_temp = arr[1].split("4");
                for (int i = 0; i < arr_temp.length; i++) {
                    // The single operand goes in front of each 4-separated term. With tem "A" and
                    // arr[1] "B4C" the result is A3B4A3C.
                    arr_temp[i] = tem + "3" + arr_temp[i];
                }
                // TextUtils.join with 4 rebuilds a flat sum of products with no outer parentheses.
                resultString = TextUtils.join("4", arr_temp);
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(resultString))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string4)).append(")&nbsp;").append("</td></tr></table>");
                opz(resultString);
                opzToArray();
                oneValueKarno = resultString;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_15.matcher(input).matches()) {

                Matcher mat = p_Karno_patt1.matcher(input);
                // Same reliance as the later product branch: an input that matches p_Karno_15 must
                // also let p_Karno_patt1 find groups 1 and 11. Otherwise arr[1] does not exist.
                minimization = mat.find() ? mat.group(1) + " " + mat.group(11) : "";
                String[] arr = minimization.split(" ");
                String[] arr_temp;
                // Here the single operand is the right-hand group 11, and each 4-separated term of
                // the left group gets it appended after a 3. With left "A4B" and right "C" the
                // result is A3C4B3C.
                String tem = arr[1];
                arr_temp = arr[0].split("4");
                for (int i = 0; i < arr_temp.length; i++) {
                    arr_temp[i] = arr_temp[i] + "3" + tem;
                }
                resultString = TextUtils.join("4", arr_temp);
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(resultString))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string4)).append(")&nbsp;").append("</td></tr></table>");
                opz(resultString);
                opzToArray();
                oneValueKarno = resultString;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_16.matcher(input).matches()) { // {A3B} -> {A}4{B}
                Matcher mat = p_Karno_17.matcher(input);
                minimization = mat.replaceAll("$1");
                // The whole inner expression is split on 3 and each piece is wrapped in braces.
                // Already negated operands get a second pair: {A3{B}} becomes {A}4{{B}}.
                String[] arr = minimization.split("3");
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = "{" + arr[i] + "}";
                }
                // The negated operands are joined with 4, so the outer braces of the input
                // disappear from the result.
                String res = TextUtils.join("4", arr);
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string5)).append(")&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_18.matcher(input).matches()) {
                Matcher mat = p_Karno_19.matcher(input);
                minimization = mat.replaceAll("$1");
                // This is the mirror of the previous rule: split on 4, brace each piece, join with
                // 3. {A4B} becomes {A}3{B}.
                String[] arr = minimization.split("4");
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = "{" + arr[i] + "}";
                }
                String res = TextUtils.join("3", arr);
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string5)).append(")&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_20.matcher(input).matches()) {
                Matcher mat = p_Karno_21.matcher(input);
                minimization = mat.replaceAll("$1");
                // Only the 4 separators are split here, so each 3-joined group is negated as a
                // whole. {A3B4C} becomes {A3B}3{C}.
                String[] arr = minimization.split("4");
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = "{" + arr[i] + "}";
                }
                String res = TextUtils.join("3", arr);
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string5)).append(")&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_22.matcher(input).matches()) {

                Matcher mat = p_Karno_patt2.matcher(input);
                // If find() fails, minimization is "" and arr has one element, so arr[1] would
                // throw. The branch relies on p_Karno_patt2 always finding a match once p_Karno_22
                // has matched.
                minimization = mat.find() ? mat.group(1) + " " + mat.group(11) : "";
                String[] arr = minimization.split(" ");
                // Both groups of the found match are split on 4 and every pair is joined with 3,
                // giving a full product. (A4B) and (C4D) give A3C4A3D4B3C4B3D, which is then
                // wrapped in parentheses.
                String[] arr_temp_2 = arr[0].split("4");
                String[] arr_temp = arr[1].split("4");
                ArrayList<String> arrArrayList = new ArrayList<String>();
                for (String aArr_temp_2 : arr_temp_2) {
                    for (String aArr_temp : arr_temp) {
                        arrArrayList.add(aArr_temp_2 + "3" + aArr_temp);
                    }
                }
                resultString = TextUtils.join("4", arrArrayList);
                // The parentheses keep the expanded sum as a single operand when it is parsed by
                // opz.
                String res = "(" + resultString + ")";
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append("</td></tr></table>");
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_23.matcher(input).matches()) { // A3B3B -> A3B

                Matcher mat = p_Karno_24.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("3");
                // count is fixed before the loop, and arr itself is never shortened; the reduced
                // list is built separately.
                int count = arr.length;
                // Only the first equal pair found is reduced, and the call returns at once.
                // A3B3B3B loses one B per call: A3B3B3B becomes A3B3B.
                for (int i = 0; i < count - 1; i++) {
                    for (int j = i + 1; j < count; j++) {
                        if (arr[i].equals(arr[j])) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
                            ArrayList<String> arrArrayList = new ArrayList<String>();
                            for (int k = 0; k < arr.length; k++) {
                                // The later copy, index j, is dropped and the earlier one kept, so
                                // operand order is preserved. A3B3A becomes A3B.
                                if (k != j) {
                                    arrArrayList.add(arr[k]);
                                }
                            }
                            resultString = TextUtils.join("3", arrArrayList);
                            opz(resultString);
                            opzToArray();
                            oneValueKarno = resultString;
                            twoValueKarno = masNePolnoiForm;
                            resultTable.setLength(0);
                            resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(resultString))).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string6)).append(":&nbsp;</td>");
                            // The explanation shows the two equal operands written side by side
                            // with no separator, e.g. "BB" on the left of "= B".
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem + s_tem2)).append("</td>");
                            resultTable.append("<td valign=bottom>=</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem)).append("</td>");
                            resultTable.append("<td valign=bottom>)&nbsp;").append("</td></tr></table>");
                            return resultTable.toString();
                        }
                    }
                }
            }
            // From here on the checks are separate ifs, not a continued else-if chain. An input
            // that matches p_Karno_23 but has no duplicate operand falls through to the following
            // rules instead of stopping.
            if (p_Karno_25.matcher(input).matches()) { // A4B4B -> A4B

                Matcher mat = p_Karno_26.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("4");
                // As in the 3 case, only the first equal pair is removed and the call returns.
                // A4B4B becomes A4B.
                int count = arr.length;
                for (int i = 0; i < count - 1; i++) {
                    for (int j = i + 1; j < count; j++) {
                        if (arr[i].equals(arr[j])) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
                            ArrayList<String> arrArrayList = new ArrayList<String>();
                            for (int k = 0; k < arr.length; k++) {
                                if (k != j) {
                                    arrArrayList.add(arr[k]);
                                }
                            }
                            resultString = TextUtils.join("4", arrArrayList);
                            opz(resultString);
                            opzToArray();
                            oneValueKarno = resultString;
                            twoValueKarno = masNePolnoiForm;
                            resultTable.setLength(0);
                            resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(resultString))).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string6)).append(":&nbsp;</td>");
                            // Here the explanation keeps the 4 between the two equal terms, e.g.
                            // "B4B = B".
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem + "4" + s_tem2)).append("</td>");
                            resultTable.append("<td valign=bottom>=</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem)).append("</td>");
                            resultTable.append("<td valign=bottom>)&nbsp;").append("</td></tr></table>");
                            return resultTable.toString();
                        }
                    }
                }


            }
            if (p_Karno_27.matcher(input).matches()) { // поглощение: A4A3B -> A
                Matcher mat = p_Karno_28.matcher(input);
                // Group 1 excludes the optional outer parentheses, so (A4A3B) and A4A3B are split
                // into the same terms.
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("4");
                int count = arr.length;
                // Every ordered pair i != j is tried, so the shorter term is found whichever side
                // of the 4 it is on. Both A4A3B and A3B4A reduce to A.
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < count; j++) {
                        if (i != j) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
                            String[] a_tem = s_tem.split("3");
                            String[] a_tem2 = s_tem2.split("3");
                            boolean flagTEM = true;
                            for (String aATem : a_tem) {
                                // Term i absorbs term j when every 3-separated factor of i also
                                // occurs in j. Factor order in j does not matter: A absorbs B3A.
                                if (!Arrays.asList(a_tem2).contains(aATem)) {
                                    flagTEM = false;
                                }
                            }
                            if (flagTEM) {
                                String s_tem3 = arr[i];
                                String s_tem4 = arr[j];
                                ArrayList<String> arrArrayList = new ArrayList<String>();
                                for (int k = 0; k < arr.length; k++) {
                                    // The absorbing term i stays and the absorbed term j is
                                    // removed. In A4A3B, i=0 is "A" and j=1 is "A3B", which leaves
                                    // "A".
                                    if (k != j) {
                                        arrArrayList.add(arr[k]);
                                    }
                                }
                                resultString = TextUtils.join("4", arrArrayList);
                                opz(resultString);
                                opzToArray();
                                oneValueKarno = resultString;
                                twoValueKarno = masNePolnoiForm;
                                resultTable.setLength(0);
                                // Equal length here means the two terms have the same factors,
                                // possibly reordered, such as A3B and B3A. That case is shown with
                                // the duplicate-removal label karno_string6; a true absorption
                                // uses karno_string7.
                                if (s_tem3.length() == s_tem4.length()) {
                                    resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;");
                                    resultTable.append("background-color:#d2d2d2;'><tr>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(input));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>&nbsp;");
                                    resultTable.append(MainActivity.getInstance().getString(R.string.karno_string1));
                                    resultTable.append("&nbsp;</td>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(zamenit(resultString)));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>&nbsp;(");
                                    resultTable.append(MainActivity.getInstance().getString(R.string.karno_string6));
                                    resultTable.append(":&nbsp;</td>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(s_tem3 + "4" + s_tem4));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>=</td>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(s_tem3));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>)&nbsp;");
                                    resultTable.append("</td></tr></table>");
                                } else {
                                    resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;");
                                    resultTable.append("background-color:#d2d2d2;'><tr>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(input));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>&nbsp;");
                                    resultTable.append(MainActivity.getInstance().getString(R.string.karno_string1));
                                    resultTable.append("&nbsp;</td>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(zamenit(resultString)));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>&nbsp;(");
                                    resultTable.append(MainActivity.getInstance().getString(R.string.karno_string7));
                                    resultTable.append(":&nbsp;</td>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(s_tem3 + "4" + s_tem4));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>=</td>");
                                    resultTable.append("<td valign=bottom>");
                                    resultTable.append(printFormulaHTMLKonSize(s_tem3));
                                    resultTable.append("</td>");
                                    resultTable.append("<td valign=bottom>)&nbsp;");
                                    resultTable.append("</td></tr></table>");
                                }
                                return resultTable.toString();
                            }
                        }
                    }
                }
            }
            if (p_Karno_29.matcher(input).matches()) { // A3{A} -> 0
                Matcher mat = p_Karno_30.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("3");
                int count = arr.length;
                for (int i = 0; i < count - 1; i++) {
                    for (int j = 0; j < count; j++) {
                        // The test is symmetric, so A3{A} and {A}3A are both found. i runs only to
                        // count-2 because j also scans backwards; a pair whose first member is the
                        // last element is always reached with i and j swapped.
                        if (("{" + arr[i] + "}").equals(arr[j]) || (arr[i].equals("{" + arr[j] + "}"))) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
                            // arr[i] is overwritten with "0" before the copy, and arr[j] is
                            // skipped in it. The other factors remain: A3B3{A} becomes 03B.
                            arr[i] = "0";
                            ArrayList<String> arrArrayList = new ArrayList<String>();
                            for (int k = 0; k < arr.length; k++) {
                                if (k != j) {
                                    arrArrayList.add(arr[k]);
                                }
                            }
                            resultString = TextUtils.join("3", arrArrayList);
                            opz(resultString);
                            opzToArray();
                            oneValueKarno = resultString;
                            twoValueKarno = masNePolnoiForm;
                            resultTable.setLength(0);
                            resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(resultString))).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string8)).append(":&nbsp;</td>");
                            // The left side of the explanation joins the two operands directly,
                            // e.g. "A{A}", with no 3 between them.
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem + s_tem2)).append("</td>");
                            resultTable.append("<td valign=bottom>=</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize("0")).append("</td>");
                            resultTable.append("<td valign=bottom>)&nbsp;").append("</td></tr></table>");
                            return resultTable.toString();
                        }
                    }
                }
            }
            if (p_Karno_31.matcher(input).matches()) { // A4{A} -> 1
                Matcher mat = p_Karno_32.matcher(input);
                minimization = mat.replaceAll("$1");
                // Group 1 drops the optional parentheses, so the split sees only the 4-separated
                // operands.
                String[] arr = minimization.split("4");
                int count = arr.length;
                for (int i = 0; i < count - 1; i++) {
                    for (int j = 0; j < count; j++) {
                        if (("{" + arr[i] + "}").equals(arr[j]) || (arr[i].equals("{" + arr[j] + "}"))) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
                            // As in the 3 case, the kept position becomes the constant and the
                            // partner is removed: A4B4{A} becomes 14B.
                            arr[i] = "1";
                            ArrayList<String> arrArrayList = new ArrayList<String>();
                            for (int k = 0; k < arr.length; k++) {
                                if (k != j) {
                                    arrArrayList.add(arr[k]);
                                }
                            }
                            resultString = TextUtils.join("4", arrArrayList);
                            opz(resultString);
                            opzToArray();
                            oneValueKarno = resultString;
                            twoValueKarno = masNePolnoiForm;
                            resultTable.setLength(0);
                            resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(resultString))).append("</td>");
                            resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string8)).append(":&nbsp;</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem + "4" + s_tem2)).append("</td>");
                            resultTable.append("<td valign=bottom>=</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize("1")).append("</td>");
                            resultTable.append("<td valign=bottom>)&nbsp;").append("</td></tr></table>");
                            return resultTable.toString();
                        }
                    }
                }
            }
            if (p_Karno_33.matcher(input).matches()) {
                Matcher mat = p_Karno_34.matcher(input);
                minimization = mat.replaceAll("$1");
                // Group 1 of the matching pattern becomes the whole new formula. Only the text
                // kept by that group survives this step.
                opz(minimization);
                opzToArray();
                oneValueKarno = minimization;
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(minimization))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            } else if (p_Karno_35.matcher(input).matches()) {
                Matcher mat = p_Karno_36.matcher(input);
                minimization = mat.replaceAll("$1");
                opz(minimization);
                opzToArray();
                oneValueKarno = minimization;
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(minimization))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            } else if (p_Karno_37.matcher(input).matches()) {
                // For this match the formula becomes the constant 0 outright. opz still runs on
                // "0", so masNePolnoiForm holds the constant's form, not the input's.
                opz("0");
                opzToArray();
                oneValueKarno = "0";
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize("0")).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            } else if (p_Karno_38.matcher(input).matches()) {
                opz("0");
                opzToArray();
                oneValueKarno = "0";
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize("0")).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            } else if (p_Karno_39.matcher(input).matches()) {
                // For this match the formula becomes the constant 1. As with the 0 case, opz is
                // rerun so the stored list matches the constant.
                opz("1");
                opzToArray();
                oneValueKarno = "1";
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize("1")).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            } else if (p_Karno_40.matcher(input).matches()) {
                opz("1");
                opzToArray();
                oneValueKarno = "1";
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize("1")).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            } else if (p_Karno_41.matcher(input).matches()) {
                Matcher mat = p_Karno_43.matcher(input);
                minimization = mat.replaceAll("$1");
                opz(minimization);
                opzToArray();
                oneValueKarno = minimization;
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(minimization))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            } else if (p_Karno_42.matcher(input).matches()) {
                Matcher mat = p_Karno_44.matcher(input);
                minimization = mat.replaceAll("$1");
                opz(minimization);
                opzToArray();
                oneValueKarno = minimization;
                twoValueKarno = masNePolnoiForm;
                resultTable.setLength(0);
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(minimization))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;(").append(MainActivity.getInstance().getString(R.string.karno_string9)).append(")&nbsp;").append("</td></tr></table>");
                return resultTable.toString();
            }
        }

        // Only this path reads binString, so it must already hold the current function's truth
        // column before Karno is called. A stale value gives the result of an older formula.
        String bin = binString;                                 // получаем текущую булевую функцию в двоичной системе
        ArrayList<String> klassArray;
        klassArray = new ArrayList<String>(myMakKlaski(bin));
        // kolSymbol fills arrPerem from the input, so it must run before arrPerem is copied on the
        // next line.
        kolSymbol(input);

        // arrPerem is copied, so filtering constants out of the copy does not change the shared
        // list. Only symbols other than 0 and 1 go into peremenuh, in their original order.
        ArrayList<String> arrPeremTEM = new ArrayList<String>(arrPerem); // создается массив arrPeremTEM, который изначально является копией массива arrPerem
        StringBuilder peremenuh = new StringBuilder("");                // в строку записываются все переменные, кроме констант 0 и 1
        for (int i = 0, ij = arrPeremTEM.size(); i < ij; i++) {

            if (!arrPeremTEM.get(i).equals("0") && !arrPeremTEM.get(i).equals("1")) {
                peremenuh.append(arrPeremTEM.get(i));
            }
        }
        String eqv = "";
        if (!peremenuh.toString().equals("")) {
            // eqvAll is skipped when every symbol is a constant 0 or 1. eqv then stays empty, and
            // only the flagTable branches below give a usable result.
            eqv = eqvAll(peremenuh.toString(), klassArray);                 // вычисляется строка итересующего выражения
        }
        // This fallback returns an empty string rather than a table. A caller that gets "" must
        // read the result from oneValueKarno and twoValueKarno, not from the returned HTML.
        if (flagTable == 1) {
            oneValueKarno = "1";
            // clear() empties whatever list twoValueKarno points to at this moment. Any other
            // reference to that same list, such as masNePolnoiForm after an earlier branch, sees
            // it emptied too.
            twoValueKarno.clear();
            twoValueKarno.add("1");
        }
        if (flagTable == 0) {
            oneValueKarno = "0";
            twoValueKarno.clear();
            twoValueKarno.add("0");
        }
        if (flagTable == -1) {
            // The expression is wrapped in parentheses before opz, so it is parsed as one unit.
            // masNePolnoiForm then matches eqv, and it becomes the list twoValueKarno points to.
            opz("(" + eqv + ")");
            opzToArray();
            oneValueKarno = eqv;
            twoValueKarno.clear();
            twoValueKarno = masNePolnoiForm;
        }

        return "";
    }

}
