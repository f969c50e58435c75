package ru.galvitia.maxim.eXpimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class functions {
    
    /**
     * These flags are static, so they are shared by all instances and keep their values between
     * calls.
     */
    static int   FlagLog = 0; // флаг на проверку выражения на правильность
    static int   FlagDiz = 0; // флаг на проверку выражения на правильность
    static int   FlagEkv = 0; // флаг на проверку выражения на правильность
    static int   FlagNot = 0; // флаг на проверку выражения на правильность

    /**
     * Reverse Polish form of the expression, with some parentheses already removed.
     */
    public StringBuilder    opzString  = new StringBuilder(""); // сохраняется выражения в ОПЗ без ОДНИХ скобок
    public ArrayList<Integer> opzSkob     = new ArrayList<Integer>();     // хранит номера скобок в ОПЗ
    public ArrayList<String>  arrPerem    = new ArrayList<String>();      // хранит список переменных
    public ArrayList<String>  arrTable    = new ArrayList<String>();      // хранит таблицу истинности ( первые эл-ты - переменные)
    public ArrayList<String>  masSKNF     = new ArrayList<String>();      // хранит в каждом эл-те какая переменная с каким знаком
    public ArrayList<String>  masSDNF     = new ArrayList<String>();      // хранит в каждом эл-те какая переменная с каким знаком
    public int          flagTable         = 0;                            // флаг если таблица истинности исчерпана

    public ArrayList<String>  twoValueKarno = new ArrayList<String>();    // Хранит переменные для Карно двух значений
    public String    oneValueKarno;                      // Хранит переменные, которые вышли за карно 50 50
    public String strSDNF;
    public String strSKNF;

    public String pzOne;      // первый элемент простой конъюнкции ( до склейки)
    public String pzTwo;
    public int    elmOneLineTable;

    /**
     * Static lists are shared across instances and are not cleared here; data stays from earlier
     * runs unless callers clear it.
     */
    public static ArrayList<String> allMinterms     = new ArrayList<String>();   //набор минтермов
    public static ArrayList<String> simpleImplikant = new ArrayList<String>();   //набор импликант
    public static StringBuffer allImplikants = new StringBuffer();   //набор импликант

    public static ArrayList<String> masAll                  = new ArrayList<String>();   //итоговые импликанты //набор всех импликант в виде массива
    public static ArrayList<String> allYadro                = new ArrayList<String>();   //итоговые импликанты
    public static ArrayList<String> allForYadro             = new ArrayList<String>();   //набор импликант ядра
    public static ArrayList<String> implikantBeforeYadro    = new ArrayList<String>();   //набор импликант ядра
    public static ArrayList<String> mintermsBeforeYadro     = new ArrayList<String>();   //набор мантермы ядра

    public static ArrayList<String> mas00 = new ArrayList<String>();

    public ArrayList<String> masPolnoiForm;
    public ArrayList<String> masNePolnoiForm;
    public String binString;

/**
 * Variables are single capital letters or the constants 0 and 1; braces wrap negation and
 * parentheses group terms.
 */
static     Pattern  p_umnogenie = Pattern.compile(".*([A-Z01])([A-Z01]).*");
static     Pattern  p_umnogenie1 = Pattern.compile("([A-Z01])([A-Z01])");
static     Pattern  p_umnogenie2 = Pattern.compile("([A-Z01])\\{");
static     Pattern  p_umnogenie3 = Pattern.compile("([A-Z01])\\(");
static     Pattern  p_umnogenie4 = Pattern.compile("\\)([A-Z01])");
static     Pattern  p_umnogenie5 = Pattern.compile("\\}([A-Z01])");
static     Pattern  p_umnogenie6 = Pattern.compile("\\)\\(");
static     Pattern  p_umnogenie7 = Pattern.compile("\\}\\{");
static     Pattern  p_umnogenie8 = Pattern.compile("\\)\\{");
static     Pattern  p_umnogenie9 = Pattern.compile("\\}\\(");
static     Pattern  p_umnogenie10 = Pattern.compile(" ");

/**
 * Matches an operation in reverse Polish form: two operands, each a variable or a "[n]" reference
 * to an earlier result, followed by an operator code 3 to 9. The "h" forms are single operand
 * operations.
 */
static     Pattern  p_opzToArray_re = Pattern.compile("^.*([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h).*$");
static     Pattern  p_opzToArray_re1 = Pattern.compile("^(.*?)([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h)(.*)$");
static     Pattern  p_opzToArray_re2 = Pattern.compile("([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h)");
static     Pattern  p_opzToArray_A2 = Pattern.compile("^[A-Z]2$");
static     Pattern  p_opzToArray_32 = Pattern.compile("^\\[[0-9]+\\]2$");
static     Pattern  p_opzToArray_2B3 = Pattern.compile("^\\[[0-9]+\\][A-Z01][3-9]$");
static     Pattern  p_opzToArray_A03 = Pattern.compile("^[A-Z01]\\[[0-9]+\\][3-9]$");
static     Pattern  p_opzToArray_AB3 = Pattern.compile("^[A-Z01][A-Z01][3-9]$");
static     Pattern  p_opzToArray_013 = Pattern.compile("^\\[[0-9]+\\]\\[[0-9]+\\][3-9]$");
static     Pattern  p_opzToArray_1 = Pattern.compile("^\\[([0-9]+)\\]2$");
static     Pattern  p_opzToArray_2 = Pattern.compile("^\\[([0-9]+)\\]([A-Z01])([3-9])$");
static     Pattern  p_opzToArray_3 = Pattern.compile("^\\[[0-9]+\\]([A-Z01])[3-9]$");
static     Pattern  p_opzToArray_4 = Pattern.compile("^\\[[0-9]+\\][A-Z01]([3-9])$");
static     Pattern  p_opzToArray_5 = Pattern.compile("^([A-Z01])\\[([0-9]+)\\]([3-9])$");
static     Pattern  p_opzToArray_6 = Pattern.compile("^[A-Z01]\\[([0-9]+)\\][3-9]$");
static     Pattern  p_opzToArray_7 = Pattern.compile("^[A-Z01]\\[[0-9]+\\]([3-9])$");
static     Pattern  p_opzToArray_8 = Pattern.compile("^([A-Z01])([A-Z01])([3-9])$");
static     Pattern  p_opzToArray_9 = Pattern.compile("^[A-Z01]([A-Z01])[3-9]$");
static     Pattern  p_opzToArray_10 = Pattern.compile("^[A-Z01][A-Z01]([3-9])$");
static     Pattern  p_opzToArray_11 = Pattern.compile("^\\[([0-9]+)\\]\\[([0-9]+)\\]([3-9])$");
static     Pattern  p_opzToArray_12 = Pattern.compile("^\\[[0-9]+\\]\\[([0-9]+)\\][3-9]$");
static     Pattern  p_opzToArray_13 = Pattern.compile("^\\[[0-9]+\\]\\[[0-9]+\\]([3-9])$");

static     Pattern  p_onlyDigits = Pattern.compile("^[01]+$");

static     Pattern  p_opz1 = Pattern.compile("^.*\\([A-Z01]\\).*$");
static     Pattern  p_opz2 = Pattern.compile("^(.*)\\(([A-Z01])\\)(.*)$");
static     Pattern  p_opz3 = Pattern.compile("^.*\\(\\{[A-Z01]\\}\\).*$");
static     Pattern  p_opz4 = Pattern.compile("^(.*)\\((\\{[A-Z01]\\})\\)(.*)$");

/**
 * Matches a sum of products in parentheses multiplied by either a plain product or a second such
 * sum. Products are joined by 3 and sums by 4.
 */
static     Pattern  p_Karno_patt1 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)$");
static     Pattern  p_Karno_patt2 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
static     Pattern  p_Karno_1 = Pattern.compile("^.*5.*$");
static     Pattern  p_Karno_2 = Pattern.compile("^(.*)5(.*)$");
static     Pattern  p_Karno_3 = Pattern.compile("^.*6.*$");
static     Pattern  p_Karno_4 = Pattern.compile("^(.*)6(.*)$");
static     Pattern  p_Karno_5 = Pattern.compile("^.*7.*$");
static     Pattern  p_Karno_6 = Pattern.compile("^(.*)7(.*)$");
static     Pattern  p_Karno_7 = Pattern.compile("^.*8.*$");
static     Pattern  p_Karno_8 = Pattern.compile("^(.*)8(.*)$");
static     Pattern  p_Karno_9 = Pattern.compile("^.*9.*$");
static     Pattern  p_Karno_10 = Pattern.compile("^(.*)9(.*)$");
static     Pattern  p_Karno_11 = Pattern.compile("^\\{\\{[A-Z01]\\}\\}$");
static     Pattern  p_Karno_12 = Pattern.compile("^\\{\\{([A-Z01])\\}\\}$");
static     Pattern  p_Karno_13 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
static     Pattern  p_Karno_14 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
static     Pattern  p_Karno_15 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)$");
static     Pattern  p_Karno_16 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_17 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_18 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_19 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_20 = Pattern.compile("^\\{\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?\\}$");
static     Pattern  p_Karno_21 = Pattern.compile("^\\{\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?\\}$");
static     Pattern  p_Karno_22 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
static     Pattern  p_Karno_23 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_24 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_25 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_26 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_27 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
static     Pattern  p_Karno_28 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
static     Pattern  p_Karno_29 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_30 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_31 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
static     Pattern  p_Karno_32 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
/**
 * Simplifies constants at the edge of a sum or product, for example a leading "0" in a sum or a
 * "1" in a product.
 */
static     Pattern  p_Karno_33 = Pattern.compile("^04(.+)$");
static     Pattern  p_Karno_34 = Pattern.compile("^04(.+)$");
static     Pattern  p_Karno_35 = Pattern.compile("^(.+)40$");
static     Pattern  p_Karno_36 = Pattern.compile("^(.+)40$");
static     Pattern  p_Karno_37 = Pattern.compile("^03(.+)$");
static     Pattern  p_Karno_38 = Pattern.compile("^(.+)30$");
static     Pattern  p_Karno_39 = Pattern.compile("^14(.+)$");
static     Pattern  p_Karno_40 = Pattern.compile("^(.+)41$");
static     Pattern  p_Karno_41 = Pattern.compile("^13(.+)$");
static     Pattern  p_Karno_42 = Pattern.compile("^(.+)31$");
static     Pattern  p_Karno_43 = Pattern.compile("^13(.+)$");
static     Pattern  p_Karno_44 = Pattern.compile("^(.+)31$");


static     Pattern  p_myUFUF_p = Pattern.compile("\\[[0-9]+\\]");
static     Pattern  p_myUFUF_pp = Pattern.compile("\\[([0-9]+)\\]");
static     Pattern  p_myUFUF_ppp = Pattern.compile("\\[([0-9]+)\\]");
static     Pattern  p_myUFUF_1   = Pattern.compile("^([A-Z01])2$");
static     Pattern  p_myUFUF_2   = Pattern.compile("^\\[([0-9]+)\\]2$");
static     Pattern  p_myUFUF_3   = Pattern.compile("^([A-Z01])([A-Z01])([3-9])$");
static     Pattern  p_myUFUF_4   = Pattern.compile("^(\\[[0-9]+\\])([A-Z01])([3-9])$");
static     Pattern  p_myUFUF_5   = Pattern.compile("^([A-Z01])(\\[[0-9]+\\])([3-9])$");
static     Pattern  p_myUFUF_6   = Pattern.compile("^(\\[[0-9]+\\])(\\[[0-9]+\\])([3-9])$");



public static String umnogenie(String f) {
// Inserts "3" between two adjacent operands one pair per pass, with spaces so the new pair no
// longer matches; for example "AB" becomes "A 3 B". The spaces are removed at the end, so the loop
// ends only because they keep operands apart.
while(p_umnogenie.matcher(f).matches())
f=p_umnogenie1.matcher(f).replaceFirst("$1 3 $2");

// Same rewrite as the next line; operand before a brace gets an explicit "3". Running both is
// harmless because the first leaves no match.
f=f.replaceAll("([A-Z01])\\{","$1 3 \\{");
f=p_umnogenie2.matcher(f).replaceAll("$1 3 \\{");
f=p_umnogenie3.matcher(f).replaceAll("$1 3 \\(");
f=p_umnogenie4.matcher(f).replaceAll("\\) 3 $1");
f=p_umnogenie5.matcher(f).replaceAll("\\} 3 $1");
// Adjacent groups are multiplied: ")(" becomes ")3(", and the same for brace combinations. These
// run after the operand rules, so their output is not rewritten again.
f=f.replace(")(",")3(");
f=f.replace("}{","}3{");
f=f.replace("){",")3{");
f=f.replace("}(","}3(");
// Removes the spacers added above, giving compact forms such as "A3B".
f=f.replace(" ","");
return f;
}







/**
 * Removes redundant parentheses in an expression already in numeric form, where 3 is a product and
 * 4 is a sum. The order matters: single variables first, then pure products, then products
 * bordered only by 3, then whole sums bordered only by 4 or brackets.
 */
public static String zamenit(String expression) {

////   log ///////////////
expression=expression.replaceAll("\\((\\{[A-Z01]\\})\\)", "$1");          // избавляемся от скобок вокруг переменных с приклеенными скобками
expression=expression.replaceAll("\\(([A-Z01])\\)","$1");                        // избавляемся от скобок вокруг простых переменных
expression=expression.replaceAll("\\(((([A-Z01]|\\{[A-Z01]\\}|\\{\\{[A-Z01]\\}\\})3)+([A-Z01]|\\{[A-Z01]\\}|\\{\\{[A-Z01]\\}\\}))\\)","$1");  //  Поиск и избавление от скобок вокруг простых произведений
// Removes parentheses around a product only when its neighbours on both sides are 3, brackets or
// the string ends, so "(A3B)3C" loses them, but a group next to a 4 keeps them. Group 7 is the
// suffix after the closing parenthesis.
expression=expression.replaceAll("^(.*\\{|.*\\(|.*3|.{0})\\((([A-Z01]|\\{[A-Z01]\\})((3([A-Z01]|\\{[A-Z01]\\}))*))\\)(\\).*|3.*|.{0}|\\}.*)$","$1$2$7");         // избавляемся от скобок вокруг простых ЛОГ дизъюнкций ( Простая ЛОГ дизъюнкция - простая конъюнкция , умноженная на простую переменную,  находящаяся в скобках , причем по обе стороны от них может стоять только 3. При чем может выражение начинаться с 3 и заканчиваться на 3  4    ( и начаться до ) зеркально )
////   log ///////////////

/////   dizjunkciia  //////
Pattern  p_zamenit_01 = Pattern.compile("^(.*\\{|.*\\(|.*4|.{0})\\(((([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*)(4(([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*))*)\\)(\\).*|4.*|.{0}|\\}.*)$");
// Loops until no removable parenthesised group remains; each pass strips one pair, and nested
// pairs can become removable only after an inner pair is gone. The group is removed only when it
// sits between an opening bracket, a 4, a closing bracket or the string end, so its sum of
// products joins the surrounding sum without changing precedence.
while (expression.matches("^(.*\\{|.*\\(|.*4|.{0})\\(((([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*)(4(([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*))*)\\)(\\).*|4.*|.{0}|\\}.*)$")) {
Matcher m = p_zamenit_01.matcher(expression);
// Groups 1, 2 and 12 are the prefix, the group's inner text and the suffix; the matched outer
// parentheses are dropped. If find fails the string is unchanged while matches still holds, so the
// loop would not end.
if(m.find())
    expression = m.group(1)+m.group(2)+m.group(12);
}
/////   dizjunkciia  //////
return expression;
}


    /**
     * Replaces every c1 with c2 and returns a new string; the input is not changed. Each pass
     * searches again from the start, so if c1 equals c2 the loop never ends.
     */
    public static String zamenaCharToCharAllString(String in, char c1, char c2) {
        StringBuilder stringBuilder = new StringBuilder(in);
        int index_of_char = stringBuilder.indexOf(String.valueOf(c1));
        while (index_of_char > -1) {
            stringBuilder.setCharAt(index_of_char, c2);
            index_of_char = stringBuilder.indexOf(String.valueOf(c1));
        }
        return stringBuilder.toString();
    }

/**
 * Modifies the given builder in place and returns the same object. If c1 equals c2 it loops
 * forever.
 */
public static StringBuilder zamenaCharToCharAllStringBuilder( StringBuilder out, char c1, char c2) {
    int index_of_char =  out.indexOf(String.valueOf(c1));
    while(index_of_char > -1) {
        out.setCharAt(index_of_char, c2);
        index_of_char = out.indexOf(String.valueOf(c1));
    }
    return out;
}

/**
 * Same in-place replacement as above; zamenaSymToNum relies on it modifying the caller's builder.
 */
public static StringBuilder zamenaCharToCharAll( StringBuilder out, char c1, char c2) {

    int index_of_char =  out.indexOf(String.valueOf(c1));
    while(index_of_char > -1) {
    out.setCharAt(index_of_char, c2);
    index_of_char = out.indexOf(String.valueOf(c1));
    }

return out;
}

/**
 * Converts operator symbols to digit codes 3 to 9 in place, so later regexes can use classes such
 * as [3-9] to match operators. The caller's builder is changed too. Digits 0 and 1 stay constants,
 * which is why operator codes start at 3.
 */
public static String zamenaSymToNum(StringBuilder f) {
 f=zamenaCharToCharAll(f, '!','3'); // умножить

 f=zamenaCharToCharAll(f, '[','4'); // скобка 2

 f=zamenaCharToCharAll(f, '?','5'); // эквивалентность

f=zamenaCharToCharAll(f, '$','6'); // импликация 1

f=zamenaCharToCharAll(f, '%','7'); // импликация 2

f=zamenaCharToCharAll(f, '^','8'); // равнозначность

f=zamenaCharToCharAll(f, '*','9'); // дизъюнкция

return (f.toString());

}

/**
 * True only for a non-empty string of 0s and 1s; an empty string returns false. Both checks test
 * the same pattern.
 */
public boolean onlyDigits(String Value) {
  if(Value.matches("^[01]+$") == true) return true;
  if(p_onlyDigits.matcher(Value).matches() == true) return true;

 return false;
  }



}
