package ru.galvitia.maxim.eXpimal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class functions {
	/*===============================================
    функции и переменные для myUFUF
    ===============================================*/
	static Pattern p_myUFUF_p = Pattern.compile("\\[[0-9]+\\]");
	static Pattern p_myUFUF_pp = Pattern.compile("\\[([0-9]+)\\]");
	static Pattern p_myUFUF_ppp = Pattern.compile("\\[([0-9]+)\\]");
    static Pattern p_myUFUF_1 = Pattern.compile("^([A-Z01])2$");
    static Pattern p_myUFUF_2 = Pattern.compile("^\\[([0-9]+)\\]2$");
    static Pattern p_myUFUF_3 = Pattern.compile("^([A-Z01])([A-Z01])([3-9])$");
    static Pattern p_myUFUF_4 = Pattern.compile("^(\\[[0-9]+\\])([A-Z01])([3-9])$");
    static Pattern p_myUFUF_5 = Pattern.compile("^([A-Z01])(\\[[0-9]+\\])([3-9])$");
    static Pattern p_myUFUF_6 = Pattern.compile("^(\\[[0-9]+\\])(\\[[0-9]+\\])([3-9])$");
    public ArrayList<String> masPolnoiForm;
    public ArrayList<String> masNePolnoiForm;
    public int elmOneLineTable;
    public ArrayList<Integer> opzSkob=new ArrayList<>();
    public ArrayList<String> arrTable=new ArrayList<>();

	public static int opredelitSimbol(char ch) {
        //числа
        if ( ((ch=='9') || (ch=='2') || (ch=='3') || (ch=='4') || (ch=='5') || (ch=='6') || (ch=='7') || (ch=='8')) ) return 2;
            else if ((ch=='(') || (ch==')')) return 3;
				else if ((ch=='{') || (ch=='}')) return 4;
        return 1;
    }

    public static int prioritet(char ch) {
		// Opening brackets have the lowest priority so that operators are never popped past them.
		// The digit '2' binds most tightly.
		if (ch=='(') return 0;
		if (ch==')') return 1;
		if (ch=='{') return 0;
		if (ch=='}') return 1;
        if (ch=='2') return 6;
		if (ch=='6') return 2;
        if (ch=='7') return 2;
		if (ch=='3') return 5;
        if (ch=='5') return 3;
		if (ch=='8') return 2;
		if (ch=='4') return 4;
        return 2;
    }


//==============================================
//myUFUF()
//==============================================
    public String oneValueKarno;

    // строит HTML-страницу с пошаговым упрощением формулы по картам Карно
    public String myUFUF(StringBuilder x,int aspect,MainActivity.myAsyncTask.Progress pg,MainActivity.myAsyncTask asyncTask) {
        StringBuilder result = new StringBuilder();
        result.append("<html><head><style type='text/css'>@font-face{font-family:'ddd';src:url('file:///android_asset/fonts/myfont.ttf');}</style></head><body style='-webkit-user-select:none;background:#ffffff;color:#000000;padding:3px;margin:3px;'>");
        result.append("<script type='text/javascript'>\n");
        result.append("<!--\n");
        result.append("function maxi(){\n");
        result.append("  var f=document.getElementsByClassName('blockok');\n");
        result.append("  for(var i=0;i<f.length;i++){\n");
        result.append("    if(f.item(i).style.display=='none'){\n");
        result.append("      f.item(i).style.display='inline-block';\n");
        result.append("      document.getElementById('letr').innerHTML='"+MainActivity.getInstance().getString(R.string.uf_string1)+"';\n");
        result.append("    }else{\n");
        result.append("      f.item(i).style.display='none';\n");
        result.append("      document.getElementById('letr').innerHTML='"+MainActivity.getInstance().getString(R.string.uf_string2)+"';\n");
        result.append("    }\n");
        result.append("  }\n");
        result.append("}\n");
        result.append("//-->\n");
        result.append("</script>");
        result.append(MainActivity.getInstance().getString(R.string.uf_string3));
        result.append("<br><br>");
        if (aspect==1) {
            result.append("<a href='#' id='slink' style='display:inline-block;text-decoration:none;border-bottom:1px dashed;' onclick='maxi(); return false;'><div id='letr'>"+MainActivity.getInstance().getString(R.string.uf_string2)+"</div></a><br><br>");
        }

        // Closing brackets are stripped before multiplication is inserted and the expression is
        // converted to reverse Polish notation.
        opz(zamenit(umnogenie(zamenaSymToNum(x).replace("]",""))));
        opzToArray();

        // The last row of the full form holds the whole formula, because the rows are built
        // bottom-up.
        String strUF = masPolnoiForm.get(masPolnoiForm.size()-1);

        result.append(printFormulaHTMLKon(strUF));

        ArrayList<String> _masNePolnoiForm=new ArrayList<String>();
        ArrayList<String> _masPolnoiForm=new ArrayList<String>();
        ArrayList<Integer> _opzSkob=new ArrayList<Integer>();

        ArrayList<Integer> _rows; //массив для хранения индексов, которые будут удалены
        ArrayList<String> _masNePolnoiForm2; //массив для хранения копии _masNePolnoiForm

        boolean flag=true;
        int proc=0,lll;
        String strPart;
        while (flag) {
            flag = false;

            opz(strUF);
            opzToArray();

            _masNePolnoiForm.clear();
            _masPolnoiForm.clear();
            _opzSkob.clear();

            // These are aliases, not copies, so the edits to _masNePolnoiForm and _opzSkob below
            // also change the fields. Each pass depends on opz and opzToArray filling the fields
            // again.
            _masNePolnoiForm = masNePolnoiForm;
            _masPolnoiForm = masPolnoiForm;
            _opzSkob = opzSkob;

            for (int ii=0; ii < _masPolnoiForm.size(); ii++) {

                // Progress is only published when the percentage rises, so repeated rows at the
                // same percentage do not send extra updates.
                if ((ii*100)/_masPolnoiForm.size()>proc) {
                    proc=(ii*100)/_masPolnoiForm.size();
                    pg.publish(proc);
                }
                // When the task is cancelled, an empty page is returned instead of the partial
                // HTML.
                if (asyncTask.isCancelled()) return "";

                strPart = _masPolnoiForm.get(ii);
                result.append(Karno(strPart,aspect)); //вывод картинки

                // A row that already equals the Karnaugh result cannot be simplified any further,
                // so it is drawn but not merged.
                if (ravno(_masPolnoiForm.get(ii),oneValueKarno)) continue;

                _masNePolnoiForm2 = new ArrayList<String>(_masNePolnoiForm);

                //ищем, какие, выделенные скобками, члены надо склеить _masPolnoiForm.get(ii) и oneValueKarno
                _rows = new ArrayList<Integer>();
                // Starting from row ii, follow [n] references repeatedly until no new row appears.
                // This collects every subexpression that row ii depends on, since all of them are
                // replaced by one merged term.
                _rows.add(ii);
                do {
                    flag = false;
                    for (int vvv = 0; vvv < _rows.size(); vvv++) {
                        lll = _rows.get(vvv);
                        ArrayList<String> matches = new ArrayList<String>();
                        Matcher matcher = p_myUFUF_p.matcher(_masNePolnoiForm.get(lll));
                        while (matcher.find()) {
                            matches.add(matcher.group(0));
                        }
                        if (matches.size() > 0) {
                            for (int i = 0; i < matches.size(); i++) {
                                // в matches[i]=[3]
                                matches.set(i, matches.get(i).replace("[", ""));
                                // в matches[i]=3]
                                matches.set(i, matches.get(i).replace("]", ""));
                                // в matches[i]=3
                            }
                            for (int i = 0; i < matches.size(); i++) {
                                if (_rows.indexOf(Integer.valueOf(matches.get(i))) == -1) {
                                    _rows.add(Integer.valueOf(matches.get(i)));
                                    flag = true;
                                }
                            }
                        }
                    }
                } while (flag);
                //_rows отсортировать в порядке возрастания
                Collections.sort(_rows);
                //теперь в rows индексы страк, которые надо удалить из masNePolnoiForm
                ArrayList<String> copymasNePolnoiForm = new ArrayList<String>(_masNePolnoiForm);
                int maxi = _rows.size();
                int ggg = 0;
                for (int i = 0; i < maxi; i++) {
                    // _rows is sorted ascending, so every earlier removal shifts the later indices
                    // down by one; subtracting ggg corrects for that. Example: rows 2,5,6 remove
                    // positions 2, 4 and 4.
                    _masNePolnoiForm.remove(_rows.get(i) - ggg);
                    ggg++;
                }


                ArrayList<String> newpol = new ArrayList<String>();
                int indNewKarno;
                // Rows before ii that are not part of the closure are kept. When row 0 is in the
                // closure, nothing before it is copied and the merged term goes to position 0.
                if (_rows.indexOf(0)==-1) {
                    // Row ii is the largest index in the sorted closure, so ii - _rows.size() + 1
                    // rows below it survive the removal. For example, ii=5 with a closure of 3
                    // keeps 3 rows.
                    for (int i = 0; i < ii - _rows.size() + 1; i++)
                        newpol.add(_masNePolnoiForm.get(i));
                }

                indNewKarno = newpol.size();

                newpol.add(oneValueKarno);
                for (int mmm = ii+1; mmm < copymasNePolnoiForm.size(); mmm++) {
                    newpol.add(copymasNePolnoiForm.get(mmm));
                }
                // ggg is how many entries the merge removed. Later [n] references that point at or
                // past the merged slot are shifted down by this amount so they still name the same
                // entries in newpol.
                ggg = _masNePolnoiForm2.size() - newpol.size();
                for (int lll2 = indNewKarno+1; lll2 < newpol.size(); lll2++) {
                    Matcher matcher = p_myUFUF_pp.matcher(newpol.get(lll2));
                    if (matcher.find()) {
                        StringBuffer sb = new StringBuffer();
                        do {
                            // отрезаем все номера >= индекса заменяемого элемента
                            if (Integer.valueOf(matcher.group(1)) >= indNewKarno) matcher.appendReplacement(sb, "["+String.valueOf(Integer.valueOf(matcher.group(1)) - ggg)+"]");
                        } while (matcher.find());
                        matcher.appendTail(sb);
                        newpol.set(lll2, sb.toString());
                    }
                }

                //удалить лишние скобки, вставить нужные
                //меняем X2 на {X}, XY3 на X3Y
                for (int lll2 = 0; lll2 < newpol.size(); lll2++) {
                    // Each line is anchored with ^ and $, so it rewrites only entries that are a
                    // single short operation. Two-letter and bracketed forms are covered
                    // separately.
                    newpol.set(lll2,p_myUFUF_1.matcher(newpol.get(lll2)).replaceAll("{$1}"));
                    newpol.set(lll2,p_myUFUF_2.matcher(newpol.get(lll2)).replaceAll("{[$1]}"));
                    // The operator digit is moved between the operands. For example, AB3 becomes
                    // A3B, because the infix form is rebuilt below.
                    newpol.set(lll2,p_myUFUF_3.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                    newpol.set(lll2,p_myUFUF_4.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                    newpol.set(lll2,p_myUFUF_5.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                    newpol.set(lll2,p_myUFUF_6.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                }

                int maxis=_opzSkob.size();
                for (int lll2=0;lll2<maxis;lll2++) {
                    if (_opzSkob.get(lll2) > indNewKarno) _opzSkob.set(lll2, _opzSkob.get(lll2)-ggg);
                }

                // Bracket marks for the merged slot are cleared here because that slot is
                // parenthesised once, just below.
                while (_opzSkob.indexOf(Integer.valueOf(indNewKarno))!=-1)
                    _opzSkob.remove(_opzSkob.indexOf(Integer.valueOf(indNewKarno)));

                newpol.set(indNewKarno, "(" + newpol.get(indNewKarno) + ")");
                for (int lll2 = 0; lll2 < _opzSkob.size(); lll2++) {
                    lll=_opzSkob.get(lll2);
                    // Negative entries in _opzSkob are skipped.
                    if (lll>=0) newpol.set(lll, "(" + newpol.get(lll) + ")");
                }

                //при помощи matcher.appendReplacement строки многочлена вставляем вместо например [3] содержимое 3 массива
                for (int lll2 = 0; lll2 < newpol.size(); lll2++) {
                    Matcher matcher = p_myUFUF_ppp.matcher(newpol.get(lll2));
                    if (matcher.find()) {
                        StringBuffer sb = new StringBuffer();
                        do {
                            // The inserted text is handed to appendReplacement as a replacement
                            // string. Any '$' or '\' in it would be read as a group reference or
                            // an escape.
                            matcher.appendReplacement(sb, newpol.get(Integer.valueOf(matcher.group(1))));
                        } while (matcher.find());
                        matcher.appendTail(sb);
                        newpol.set(lll2, sb.toString());
                    }
                }

                //преобразовать newpol в строку
                strUF = zamenit(newpol.get(newpol.size() - 1));
                opz(strUF);
                opzToArray();

                // When the table has one line, the formula is replaced by that single value, taken
                // from arrTable.
                if (elmOneLineTable==1) strUF = arrTable.get(0);
                else strUF = masPolnoiForm.get(masPolnoiForm.size() - 1);

                result.append(printFormulaHTMLKon(strUF));
                // Only one row is merged per pass. The loop then starts again from the new formula
                // until a full pass makes no change.
                flag = true;
                break;
            } //for (int ii=0; ii < masPolnoiForm.size(); ii++)
        } //while (flag)

        result.append("<br><br><br></body></html>");
        return result.toString();
    };

}
