package ru.galvitia.maxim.eXpimal;
import java.util.ArrayList;

/**
 * Renders formula strings, with braces marking grouped subformulas, as HTML tables. The static
 * flags pick the rendering and the replacement symbols, and they are shared by all instances.
 */
public class functions {
    static int FlagNot;
    static int FlagDiz;
    static int FlagEkv;
    public int elmOneLineTable;

    /**
     * Variant of the renderer whose symbols carry tada() mouseover and mouseout handlers with a
     * group letter.
     */
    public String printFormulaHTMLOtr(String formulaOtr){
    // Every '3' is removed before layout, so it never takes a column.
    String formula = formulaOtr.replace("3","");
    StringBuilder drawFormula = new StringBuilder("<table " +
            "style='font-family:ddd;color:black;' " +
            "border=0 cellpadding=0 cellspacing=2>");
    // d is the maximum brace depth, measured only on the brace form of the formula. deph is the
    // length before any FlagNot rewrite, and the loops below use it as the bound.
    int d = 0, ddlina = 0, deph = formula.length(), a = 0;
    boolean flag = false;
    if (FlagNot == 0) {
        for (int i = 0; i < deph; i++) {
            if (formula.charAt(i) == 123)
                ddlina++;   //{
            if (ddlina > d)   //число открывающих скобок больше
                d = ddlina;
            if (formula.charAt(i) == 125)
                ddlina--; //}
        }
    } else {
        // Used instead of bars when FlagNot != 0. Braces become a '2' prefix plus parentheses, and
        // a single operand drops its parentheses. For example, "{A}" → "2(A)" → "2A", while
        // "{A4B}" → "2(A4B)". d stays 0 here.
        formula = formula.replaceAll("\\{","2(").
                replaceAll("\\}",")").replaceAll("2\\(([A-Z01])\\)","2$1");
    }

        // One bar row per nesting level, outermost first, so the bars stack above the symbol row.
        // When d is 0 (no braces, or FlagNot != 0), no bar rows are emitted.
        for (int k = d; k > 0; k--) {
            drawFormula.append("<tr>");
            for (int j = 0, count, drawb = 0, lvl = 1, q; j < deph; j++) {

                // Every non-brace character gets exactly one empty cell, so bar columns line up
                // with the symbol cells in the last row.
                if (formula.charAt(j) != 123 && formula.charAt(j) != 125) {
                    drawFormula.append("<td style='height:1px;'></td>");
                }

                if (formula.charAt(j) == 123) {
                    count = 1;
                    lvl = 1;
                    drawb = 0;
                    q = j;
                    // scan up to the matching closing brace
                    while (q + 1 < deph) {
                        q++;
                        if (formula.charAt(q) == 123) {
                            count++;
                            drawb += 2;
                            if (count > lvl)
                                lvl++;

                        } else if (formula.charAt(q) == 125) {
                            if (count != 0)
                                count--;
                            if (count == 0) {
                                // lvl is the deepest nesting inside this brace, counting the brace
                                // itself as 1. A group with no inner braces has lvl 1 and is drawn
                                // on the lowest bar row, k=1. Outer groups are drawn on higher
                                // rows.
                                if (lvl == k) {
                                    // Column span of the bar is the brace's inner length minus two
                                    // cells for each nested brace pair, because braces get no
                                    // cells. For example, "{A4{B}}" at j=0 closes at q=6 with
                                    // drawb=2, so a = 6-1-2 = 3 (A, 4, B).
                                    a = q - (j + 1) - (drawb);
                                    flag = true;
                                }
                                break;
                            }
                        }
                    }


                    if (flag) {
                        flag = false;
                        drawFormula.append("<td colspan=");
                        drawFormula.append(a);
                        drawFormula.append(" bgcolor=#000000 style='height:1px;'></td>");
                        // Moves j onto the matching '}', which draws no cell, so the loop's j++
                        // resumes right after this group. In "{A4{B}}" j goes 0 → 6 → 7. The inner
                        // brace is not visited again on this row.
                        j += 1 + a + drawb;
                    }
                }
            }
            drawFormula.append("</tr>");
        }
        drawFormula.append("<tr>");

        // Group letter starting at 'a'. It advances at each '4', and the '4' itself takes the new
        // letter. Symbols between two '4's share one letter in their tada() hover calls.
        int conter = 97;
        StringBuilder jobline = new StringBuilder();
        for (int i = 0; i < formula.length(); i++) {
            if (formula.charAt(i) == '4')
                conter++;

            if (!(formula.charAt(i) == '{') && !(formula.charAt(i) == '}')) {
                jobline.append("<td>" +
                        "<span onmouseover=tada('");
                jobline.append((char) conter);
                jobline.append("','a'); onmouseout=tada('");
                jobline.append((char) conter);
                jobline.append("','b')>");
                jobline.append(formula.charAt(i));
                jobline.append("</span></td>");
            }

        }
        // The digit-to-symbol replacements run only on the symbol row. The colspan numbers already
        // written to drawFormula are untouched. The order matters: '2' and '4' are mapped before
        // the other codes.
        if (FlagNot == 1) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','a');
        else if (FlagNot ==2) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','!');

        if (FlagDiz == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','c');
        else if (FlagDiz ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','l');

        jobline = zamenaCharToCharAllStringBuilder(jobline,'5','d');
        if (FlagEkv == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','~');
        else if (FlagEkv ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','j');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'7','e');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'8','|');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'9','f');

        drawFormula.append(jobline);
        drawFormula.append("</tr></table>");
        return drawFormula.toString();
    }


/**
 * Same layout as printFormulaHTMLKon, but with a 0.7rem font, and the symbol cells are
 * bottom-aligned.
 */
public String printFormulaHTMLKonSize(String formulaKon){
    String formula = formulaKon.replace("3","");
    StringBuilder drawFormula = new StringBuilder("<table " +
            "style='font-family:ddd;color:black;font-size:"+"0.7rem"+";' " +
            "border=0 cellpadding=0 cellspacing=2>");
    int d = 0, ddlina = 0, deph = formula.length(), a = 0;
    boolean flag = false;
    if (FlagNot == 0) {
        for (int i = 0; i < deph; i++) {
            if (formula.charAt(i) == 123)
                ddlina++;   //{
            if (ddlina > d)   //число открывающих скобок больше
                d = ddlina;
            if (formula.charAt(i) == 125)
                ddlina--; //}
        }
    } else {
        formula = formula.replaceAll("\\{","2(").
                replaceAll("\\}",")").replaceAll("2\\(([A-Z01])\\)","2$1");
    }

    for (int k = d; k > 0; k--) {
        drawFormula.append("<tr>");
        // The bar-row logic must stay identical to the other two renderers so that column counts
        // match their symbol rows.
        for (int j = 0, count, drawb = 0, lvl = 1, q; j < deph; j++) {

            if (formula.charAt(j) != 123 && formula.charAt(j) != 125) {
                drawFormula.append("<td style='height:1px;'></td>");
            }

            if (formula.charAt(j) == 123) {
                count = 1;
                lvl = 1;
                drawb = 0;
                q = j;
                // scan up to the matching closing brace
                while (q + 1 < deph) {
                    q++;
                    if (formula.charAt(q) == 123) {
                        count++;
                        drawb += 2;
                        if (count > lvl)
                            lvl++;

                    } else if (formula.charAt(q) == 125) {
                        if(count != 0)
                            count--;
                        if (count == 0) {
                            if (lvl == k){
                                a = q - (j + 1) - (drawb);
                                flag = true;
                            }
                            break;
                        }
                    }
                }


                if (flag) {
                    flag = false;
                    drawFormula.append("<td colspan=");
                    drawFormula.append(a);
                    drawFormula.append(" bgcolor=#000000 style='height:1px;'></td>");
                    j += 1 + a + drawb;
                }
            }
        }
        drawFormula.append("</tr>");
    }
    drawFormula.append("<tr>");

    StringBuilder jobline = new StringBuilder();
    for (int i = 0; i < formula.length(); i++) {
        if (!(formula.charAt(i) == '{') && !(formula.charAt(i) == '}')) {
            jobline.append("<td valign='bottom'>");
            jobline.append(formula.charAt(i));
            jobline.append("</td>");
        }

    }

    if (FlagNot == 1) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','a');
    else if (FlagNot ==2) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','!');
    if (FlagDiz == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','c');
    else if (FlagDiz ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','l');

    jobline = zamenaCharToCharAllStringBuilder(jobline,'5','d');

    if (FlagEkv == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','~');
    else if (FlagEkv ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','j');

    jobline = zamenaCharToCharAllStringBuilder(jobline,'7','e');
    jobline = zamenaCharToCharAllStringBuilder(jobline,'8','|');
    jobline = zamenaCharToCharAllStringBuilder(jobline,'9','f');

    drawFormula.append(jobline);
    drawFormula.append("</tr></table>");
    return drawFormula.toString();
}


    public String printFormulaHTMLKon(String formulaKon){

        String formula = formulaKon.replace("3","");
        StringBuilder drawFormula = new StringBuilder("<table " +
                "style='font-family:ddd;color:black;' " +
                "border=0 cellpadding=0 cellspacing=2>");
        int d = 0, ddlina = 0, deph = formula.length(), a = 0;
        boolean flag = false;
        if (FlagNot == 0) {
            for (int i = 0; i < deph; i++) {
                if (formula.charAt(i) == 123)
                    ddlina++;   //{
                if (ddlina > d)   //число открывающих скобок больше
                    d = ddlina;
                if (formula.charAt(i) == 125)
                    ddlina--; //}
            }
        } else {
            formula = formula.replaceAll("\\{","2(").
                    replaceAll("\\}",")").replaceAll("2\\(([A-Z01])\\)","2$1");
        }

        for (int k = d; k > 0; k--) {
            drawFormula.append("<tr>");
            for (int j = 0, count, drawb = 0, lvl = 1, q; j < deph; j++) {

                if (formula.charAt(j) != 123 && formula.charAt(j) != 125) {
                    drawFormula.append("<td style='height:1px;'></td>");
                }

                if (formula.charAt(j) == 123) {
                    count = 1;
                    lvl = 1;
                    drawb = 0;
                    q = j;
                    // scan up to the matching closing brace
                    while (q + 1 < deph) {
                        q++;
                        if (formula.charAt(q) == 123) {
                            count++;
                            drawb += 2;
                            if (count > lvl)
                                lvl++;

                        } else if (formula.charAt(q) == 125) {
                            if (count != 0)
                                    count--;
                            if (count == 0) {
                                if (lvl == k){
                                    a = q - (j + 1) - (drawb);
                                    flag = true;
                                }
                                break;
                            }
                        }
                    }


                    if (flag) {
                        flag = false;
                        drawFormula.append("<td colspan=");
                        drawFormula.append(a);
                        drawFormula.append(" bgcolor=#000000 style='height:1px;'></td>");
                        j += 1 + a + drawb;
                    }
                }
            }
            drawFormula.append("</tr>");
        }
        drawFormula.append("<tr>");

        StringBuilder jobline = new StringBuilder();
        for (int i = 0; i < formula.length(); i++) {
            if (!(formula.charAt(i) == '{') && !(formula.charAt(i) == '}')) {
                jobline.append("<td>");
                jobline.append(formula.charAt(i));
                jobline.append("</td>");
            }

        }

        if (FlagNot == 1) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','a');
        else if (FlagNot ==2) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','!');
        if (FlagDiz == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','c');
        else if (FlagDiz ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','l');

        jobline = zamenaCharToCharAllStringBuilder(jobline,'5','d');

        if (FlagEkv == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','~');
        else if (FlagEkv ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','j');

        jobline = zamenaCharToCharAllStringBuilder(jobline,'7','e');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'8','|');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'9','f');

        drawFormula.append(jobline);
        drawFormula.append("</tr></table>");

        return drawFormula.toString();
    }




/**
 * Lays out formulaArray as a grid with elmOneLineTable cells per row.
 */
public String arrayToTable(ArrayList<String> formulaArray){
    StringBuilder buft = new StringBuilder("<table " +
            "style='font-family:ddd;' cellpadding=2 cellspacing=0>");
    buft.append("<tr align=center>");
    int a = elmOneLineTable;
    int dfg = 0;
    int index = 0;
    for (String value : formulaArray) {
        // only the first row is rendered as formulas
        if (index < a) {
            buft.append("<td valign=bottom style='border:1px solid #797979'>")
                    .append(printFormulaHTMLKon(value)).append("</td>");
        } else buft.append("<td valign=bottom style='border:1px solid #797979'>")
                .append(value).append("</td>");
        index++;
        dfg++;

        // A new row is opened after every full row of a cells.
        if (dfg == a) {
            buft.append("</tr><tr align=center>");
            dfg = 0;
        }

    }
    // Removes the last row opener that was appended. For an empty list, this is the opener written
    // before the loop, so the table contains no rows.
    buft.setLength(buft.length() - ("<tr align=center>").length());
    buft.append("</table>");
    return buft.toString();
}

}
