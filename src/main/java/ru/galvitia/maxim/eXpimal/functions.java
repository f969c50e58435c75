/*
 * Turns Boolean formulas into HTML pages for an Android app: a truth table, the perfect
 * conjunctive and disjunctive forms, an XOR-of-products polynomial, a Gray-coded map with a
 * minimized sum, a drawn gate circuit and a step-by-step simplification. In a formula, letters are
 * variables, 0 and 1 are constants, braces or the code 2 mean negation, and the digits 3 to 9 are
 * binary operators. Most pages start with opz, which rewrites infix text as postfix, and
 * opzToArray, which splits the postfix into one entry per operator and fills the truth table. Both
 * leave their results in instance fields that the later methods read. Minimization goes through
 * myMakKlaski, which keeps its working lists in static fields, and eqvAll turns the chosen groups
 * back into a formula.
 */
package ru.galvitia.maxim.eXpimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.HashSet;
import java.util.Stack;
import android.text.TextUtils;
import java.util.Arrays;
import android.graphics.Bitmap;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Comparator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Keeps one formula's intermediate results in instance fields, while the notation flags and the
 * minimization lists are static and so shared by every instance. A method that reads a field
 * relies on an earlier call on the same object having filled it; for example arrayToTable needs
 * elmOneLineTable, which comes from opzToArray or from the hand-built vector tables in mySSSS and
 * myKKKK.
 */
public class functions {
    
    /**
     * Picks the gate symbols myLSLS draws: 0 selects the rectangular drawX helpers, any other
     * value selects the outline drawXBur helpers.
     */
    static int   FlagLog = 0; // флаг на проверку выражения на правильность
    /**
     * Picks the character that stands for disjunction code 4 in rendered formulas: 0 gives 'c' and
     * 1 gives 'l'. Any other value leaves the digit unchanged.
     */
    static int   FlagDiz = 0; // флаг на проверку выражения на правильность
    /**
     * Picks the character for code 6 in rendered formulas: 0 gives '~' and 1 gives 'j'. Any other
     * value leaves the digit unchanged.
     */
    static int   FlagEkv = 0; // флаг на проверку выражения на правильность
    /**
     * Picks how negation is shown. With 0, bars are drawn over the negated text, stacked by brace
     * depth. With 1 or 2, each {…} is rewritten as a prefix 2 followed by round brackets, and that
     * 2 is then shown as 'a' or '!' respectively.
     */
    static int   FlagNot = 0; // флаг на проверку выражения на правильность

    /**
     * Postfix text from the last opz call. Operands are letters, 0 and 1; operators are the digits
     * 2 to 9, where 2 is a one-operand negation written after its operand. Other code keeps
     * references to this builder, so opz refills it in place instead of replacing it.
     */
    public StringBuilder    opzString  = new StringBuilder(""); // сохраняется выражения в ОПЗ без ОДНИХ скобок
    /**
     * Zero-based operator numbers, in postfix order, of the subexpressions that stood in round
     * brackets. opz removes duplicates and does not keep any particular order. opzToArray uses it
     * to put brackets back into the display text, and myUFUF shifts the numbers after it splices
     * in a subexpression.
     */
    public ArrayList<Integer> opzSkob     = new ArrayList<Integer>();     // хранит номера скобок в ОПЗ
    /**
     * Symbols found by kolSymbol: "0" and "1" first when present, then letters in alphabetical
     * order. This order fixes the first columns of the truth table and the bit order of its rows.
     */
    public ArrayList<String>  arrPerem    = new ArrayList<String>();      // хранит список переменных
    /**
     * The truth table, stored row by row in one flat list. Row 0 is the header (the symbols, then
     * one display text per operator), and each later row holds "0" or "1" cells, elmOneLineTable
     * cells per row.
     */
    public ArrayList<String>  arrTable    = new ArrayList<String>();      // хранит таблицу истинности ( первые эл-ты - переменные)
    /**
     * Header row of arrTable followed by every full row whose function value is 0, as selected by
     * SKNF; mySSSS prints it as a table.
     */
    public ArrayList<String>  masSKNF     = new ArrayList<String>();      // хранит в каждом эл-те какая переменная с каким знаком
    /**
     * Header row of arrTable followed by every full row whose function value is 1, as selected by
     * SDNF.
     */
    public ArrayList<String>  masSDNF     = new ArrayList<String>();      // хранит в каждом эл-те какая переменная с каким знаком
    /**
     * 1 when the function column is all ones, 0 when it is all zeros, -1 when it is mixed. Set by
     * opzToArray and by the vector branches of mySSSS and myKKKK; the page builders use it to skip
     * normal forms or the map when the function is constant.
     */
    public int          flagTable         = 0;                            // флаг если таблица истинности исчерпана

    /**
     * Raw postfix entries, in the same format as masNePolnoiForm, of the formula Karno chose for
     * its input.
     */
    public ArrayList<String>  twoValueKarno = new ArrayList<String>();    // Хранит переменные для Карно двух значений
    /**
     * Formula text Karno produced for its input. myUFUF compares it with the input through ravno
     * and splices it into the whole expression when they differ.
     */
    public String    oneValueKarno;                      // Хранит переменные, которые вышли за карно 50 50
    /**
     * Perfect disjunctive form built by SDNF: negated or plain letters side by side, with terms
     * joined by 4.
     */
    public String strSDNF;
    /**
     * Perfect conjunctive form built by SKNF: bracketed clauses joined inside by 4 and written
     * side by side.
     */
    public String strSKNF;

    /**
     * HTML text from PZ that derives each polynomial coefficient from the truth table; myPZPZ puts
     * it into its page.
     */
    public String pzOne;      // первый элемент простой конъюнкции ( до склейки)
    /**
     * HTML text from PZ for the final polynomial, or "0" for a function that is always false.
     */
    public String pzTwo;
    /**
     * Cells per row of arrTable: symbol columns plus operator columns. Cell r*elmOneLineTable + c
     * is row r, column c. Because row 0 is the header, elmOneLineTable*2 - 1 is the function value
     * of the first assignment.
     */
    public int    elmOneLineTable;

    /**
     * Minterms as zero-padded binary strings; for three variables, index 5 becomes "101". Cleared
     * at the start of every myMakKlaski call.
     */
    public static ArrayList<String> allMinterms     = new ArrayList<String>();   //набор минтермов
    /**
     * Prime implicants: the terms of a merge round that no merge in that round used as an input.
     */
    public static ArrayList<String> simpleImplikant = new ArrayList<String>();   //набор импликант
    /**
     * Text log of every merged term, space separated, with '*' after each round. It is only
     * appended to and is cleared at the start of each run.
     */
    public static StringBuffer allImplikants = new StringBuffer();   //набор импликант

    /**
     * Merge log read when picking primes. Each merge adds its two inputs, then the result with '-'
     * written as '9', with separators between them, and '#' closes each round. A term that appears
     * here as an input is therefore not prime.
     */
    public static ArrayList<String> masAll                  = new ArrayList<String>();   //итоговые импликанты //набор всех импликант в виде массива
    /**
     * Essential implicants, each the only prime that covers some minterm. superMakKlaski can also
     * add to this list.
     */
    public static ArrayList<String> allYadro                = new ArrayList<String>();   //итоговые импликанты
    /**
     * Candidate covers for the minterms left after the essential implicants, each a
     * space-separated list of implicants; myMakKlaski sorts it and takes the first.
     */
    public static ArrayList<String> allForYadro             = new ArrayList<String>();   //набор импликант ядра
    /**
     * Prime implicants that are not essential, which the cover search chooses from.
     */
    public static ArrayList<String> implikantBeforeYadro    = new ArrayList<String>();   //набор импликант ядра
    /**
     * Minterms not covered by any essential implicant, which the cover search must cover.
     */
    public static ArrayList<String> mintermsBeforeYadro     = new ArrayList<String>();   //набор мантермы ядра

    /**
     * Result of myMakKlaski: one entry per chosen implicant, each listing the minterm numbers that
     * implicant covers, separated by spaces.
     */
    public static ArrayList<String> mas00 = new ArrayList<String>();

    /**
     * Display text of each operator column, which is the table header after the symbols, in
     * postfix operator order; the last entry is the whole formula, for example "A3(B4C)".
     */
    public ArrayList<String> masPolnoiForm;
    /**
     * Raw postfix entries such as "AB3", "[0]C4" or "A2", where [n] refers to the n-th earlier
     * entry; set by opzToArray before it rewrites the header.
     */
    public ArrayList<String> masNePolnoiForm;
    /**
     * Function values of the truth table from the first row to the last; "A3B" gives "0001".
     * myMakKlaski minimizes this string and myKKKK indexes it by minterm number.
     */
    public String binString;

/**
 * Patterns for umnogenie. An operand is a letter, 0 or 1, and an implicit conjunction is an
 * operand or closing bracket directly followed by an operand or opening bracket.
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
 * Patterns for opzToArray, applied to postfix text in which 0, 1 and 2 are written as a, b and h.
 * A reducible step is an operand followed by h, or two operands followed by a binary code from 3
 * to 9, where an operand is a symbol or an [n] reference.
 */
static     Pattern  p_opzToArray_re = Pattern.compile("^.*([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h).*$");
static     Pattern  p_opzToArray_re1 = Pattern.compile("^(.*?)([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h)(.*)$");
static     Pattern  p_opzToArray_re2 = Pattern.compile("([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h)");
/**
 * Whole-string tests and group extractors for a single entry, grouped by the shape of its
 * operands: symbol or [n] reference, followed by an operator code.
 */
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

/**
 * A truth vector: one or more characters, each 0 or 1.
 */
static     Pattern  p_onlyDigits = Pattern.compile("^[01]+$");

/**
 * Brackets around one operand, "(A)", or around one negated operand, "({A})"; opz removes these
 * before parsing.
 */
static     Pattern  p_opz1 = Pattern.compile("^.*\\([A-Z01]\\).*$");
static     Pattern  p_opz2 = Pattern.compile("^(.*)\\(([A-Z01])\\)(.*)$");
static     Pattern  p_opz3 = Pattern.compile("^.*\\(\\{[A-Z01]\\}\\).*$");
static     Pattern  p_opz4 = Pattern.compile("^(.*)\\((\\{[A-Z01]\\})\\)(.*)$");

/**
 * Patterns for Karno over code strings. A literal is a letter or {letter}, a product joins
 * literals with 3, and a sum joins products with 4. p_Karno_patt1 captures a bracketed sum times a
 * product, and p_Karno_patt2 captures two bracketed sums multiplied together.
 */
static     Pattern  p_Karno_patt1 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)$");
static     Pattern  p_Karno_patt2 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
/**
 * Rewrites keyed on the codes 5 to 9. The first pattern of each pair tests for the code anywhere;
 * the second splits the text at the last occurrence, because its first group is greedy.
 */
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
/**
 * A doubly negated operand, {{X}}, and its extractor.
 */
static     Pattern  p_Karno_11 = Pattern.compile("^\\{\\{[A-Z01]\\}\\}$");
static     Pattern  p_Karno_12 = Pattern.compile("^\\{\\{([A-Z01])\\}\\}$");
/**
 * A product times a bracketed sum (13, 14) and a bracketed sum times a product (15).
 */
static     Pattern  p_Karno_13 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
static     Pattern  p_Karno_14 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
static     Pattern  p_Karno_15 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)$");
/**
 * A negated product (16, 17), a negated sum of literals (18, 19) and a negated sum of products
 * (20, 21); round brackets directly inside the braces are optional.
 */
static     Pattern  p_Karno_16 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_17 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_18 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_19 = Pattern.compile("^\\{\\(?(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)\\)?\\}$");
static     Pattern  p_Karno_20 = Pattern.compile("^\\{\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?\\}$");
static     Pattern  p_Karno_21 = Pattern.compile("^\\{\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?\\}$");
static     Pattern  p_Karno_22 = Pattern.compile("^\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)3\\(((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))*)\\)$");
/**
 * Flat products (23, 24, 29, 30) and flat sums (25, 26) of at least two literals.
 */
static     Pattern  p_Karno_23 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_24 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_25 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_26 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(4([A-Z]|\\{[A-Z]\\}))+)$");
/**
 * A sum of products with at least one 4, optionally in round brackets, used for absorption (27,
 * 28) and for a literal next to its own negation (31, 32).
 */
static     Pattern  p_Karno_27 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
static     Pattern  p_Karno_28 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
static     Pattern  p_Karno_29 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_30 = Pattern.compile("^(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))+)$");
static     Pattern  p_Karno_31 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
static     Pattern  p_Karno_32 = Pattern.compile("^\\(?((([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*)(4(([A-Z]|\\{[A-Z]\\})(3([A-Z]|\\{[A-Z]\\}))*))+)\\)?$");
/**
 * A constant 0 or 1 joined by 3 or 4 at the very start or the very end of the text.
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


/**
 * Patterns for myUFUF: an [n] reference, its number, and the postfix entry shapes that are
 * rewritten in infix order.
 */
static     Pattern  p_myUFUF_p = Pattern.compile("\\[[0-9]+\\]");
static     Pattern  p_myUFUF_pp = Pattern.compile("\\[([0-9]+)\\]");
static     Pattern  p_myUFUF_ppp = Pattern.compile("\\[([0-9]+)\\]");
static     Pattern  p_myUFUF_1   = Pattern.compile("^([A-Z01])2$");
static     Pattern  p_myUFUF_2   = Pattern.compile("^\\[([0-9]+)\\]2$");
static     Pattern  p_myUFUF_3   = Pattern.compile("^([A-Z01])([A-Z01])([3-9])$");
static     Pattern  p_myUFUF_4   = Pattern.compile("^(\\[[0-9]+\\])([A-Z01])([3-9])$");
static     Pattern  p_myUFUF_5   = Pattern.compile("^([A-Z01])(\\[[0-9]+\\])([3-9])$");
static     Pattern  p_myUFUF_6   = Pattern.compile("^(\\[[0-9]+\\])(\\[[0-9]+\\])([3-9])$");



/**
 * Makes every implicit conjunction explicit with code 3 and returns the new text. Example: for
 * "AB{C}", the loop gives "A 3 B{C}", the brace rule then gives "A 3 B 3 {C}", and dropping the
 * spaces gives "A3B3{C}".
 */
public static String umnogenie(String f) {
// Each pass splits the first pair of adjacent operands with " 3 ". Since 3 is not an operand, the
// loop ends once no two operands touch; "ABC" becomes "A 3 B 3 C" after two passes.
while(p_umnogenie.matcher(f).matches())
f=p_umnogenie1.matcher(f).replaceFirst("$1 3 $2");

// An operand before '{' or '(' multiplies the bracket that follows it, as in "A{B}" or "A(B4C)".
f=f.replaceAll("([A-Z01])\\{","$1 3 \\{");
f=p_umnogenie2.matcher(f).replaceAll("$1 3 \\{");
f=p_umnogenie3.matcher(f).replaceAll("$1 3 \\(");
// An operand after ')' or '}' multiplies the bracket in front of it.
f=p_umnogenie4.matcher(f).replaceAll("\\) 3 $1");
f=p_umnogenie5.matcher(f).replaceAll("\\} 3 $1");
// Two bracket groups side by side form a product, whichever of the two bracket kinds each uses.
f=f.replace(")(",")3(");
f=f.replace("}{","}3{");
f=f.replace("){",")3{");
f=f.replace("}(","}3(");
// Removes the spaces the regex replacements added, leaving plain code text.
f=f.replace(" ","");
return f;
}







/**
 * Removes round brackets that do not change the meaning, so formulas print with fewer brackets,
 * and returns the result. Every rule works on codes 3 and 4 with literals written as a letter, 0,
 * 1 or {X}. It is applied to text before opz and to the results Karno prints.
 */
public static String zamenit(String expression) {

////   log ///////////////
expression=expression.replaceAll("\\((\\{[A-Z01]\\})\\)", "$1");          // избавляемся от скобок вокруг переменных с приклеенными скобками
// "(A)" becomes "A", after the previous line has already turned "({A})" into "{A}".
expression=expression.replaceAll("\\(([A-Z01])\\)","$1");                        // избавляемся от скобок вокруг простых переменных
// Brackets around a flat product of literals are always dropped, since 3 binds tighter than 4 in
// opz; "(A3{B})4C" becomes "A3{B}4C".
expression=expression.replaceAll("\\(((([A-Z01]|\\{[A-Z01]\\}|\\{\\{[A-Z01]\\}\\})3)+([A-Z01]|\\{[A-Z01]\\}|\\{\\{[A-Z01]\\}\\}))\\)","$1");  //  Поиск и избавление от скобок вокруг простых произведений
// Drops one bracket pair around a product only when the text around it is the start, '{', '(' or 3
// before and ')', 3, '}' or the end after. The pattern is anchored to the whole string, so each
// call removes at most one pair.
expression=expression.replaceAll("^(.*\\{|.*\\(|.*3|.{0})\\((([A-Z01]|\\{[A-Z01]\\})((3([A-Z01]|\\{[A-Z01]\\}))*))\\)(\\).*|3.*|.{0}|\\}.*)$","$1$2$7");         // избавляемся от скобок вокруг простых ЛОГ дизъюнкций ( Простая ЛОГ дизъюнкция - простая конъюнкция , умноженная на простую переменную,  находящаяся в скобках , причем по обе стороны от них может стоять только 3. При чем может выражение начинаться с 3 и заканчиваться на 3  4    ( и начаться до ) зеркально )
////   log ///////////////

/////   dizjunkciia  //////
Pattern  p_zamenit_01 = Pattern.compile("^(.*\\{|.*\\(|.*4|.{0})\\(((([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*)(4(([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*))*)\\)(\\).*|4.*|.{0}|\\}.*)$");
// Repeats while some bracketed sum of products has on each side only the text's edge, another
// bracket or a 4, so removing the brackets leaves the same grouping. "(A3B4C)4D" becomes
// "A3B4C4D", but "(A4B)3C" keeps its brackets because a 3 follows them.
while (expression.matches("^(.*\\{|.*\\(|.*4|.{0})\\(((([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*)(4(([A-Z01]|\\{[A-Z01]\\})(3([A-Z01]|\\{[A-Z01]\\}))*))*)\\)(\\).*|4.*|.{0}|\\}.*)$")) {
Matcher m = p_zamenit_01.matcher(expression);
// find reruns the anchored pattern that the loop condition has just matched, so each pass removes
// a bracket pair, the text shrinks, and the loop ends.
if(m.find())
    expression = m.group(1)+m.group(2)+m.group(12);
}
/////   dizjunkciia  //////
return expression;
}


    /**
     * Replaces every c1 with c2 and returns a new string. Each pass searches again from the start,
     * so c1 and c2 must differ or the loop never ends.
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
 * Does the same replacement in place on the given builder and returns that same builder; the
 * printers use it on the HTML cell text they build.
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
 * In-place replacement used by zamenaSymToNum, so the caller's builder ends up holding the
 * converted text.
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
 * Converts input symbols into the operator codes the rest of the class parses, rewriting the
 * caller's builder, and returns the result as a String. By the truth rules in opzToArray: 3 is
 * AND, 4 is OR, 5 is 0 only for the pair 1,0, 6 is equality, 7 is inequality, 8 is NAND and 9 is
 * NOR.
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

public boolean onlyDigits(String Value) {
  // True for a non-empty string of only 0 and 1, which callers read as a truth vector rather than
  // a formula. Both tests check the same pattern, so the second decides nothing new.
  if(Value.matches("^[01]+$") == true) return true;
  if(p_onlyDigits.matcher(Value).matches() == true) return true;

 return false;
  }

	

	
	/**
	 * Converts infix code text to postfix by the shunting-yard method and stores it in opzString.
	 * It also stores the operator numbers of bracketed subexpressions in opzSkob and refreshes
	 * arrPerem through kolSymbol. Example: "A3(B4C)" becomes "ABC43", and the bracket records
	 * operator 0, the 4, because it is the first operator emitted.
	 */
	public void opz(String str){						//переводим выражение из инфиксной записи в пост
		int flagvybor = 0;
		char c;
		// Runs first, so arrPerem describes this formula before opzToArray reads it.
		kolSymbol(str);
		// Makes conjunctions explicit before parsing. The two loops that follow remove brackets
		// around a lone operand, because otherwise the ')' branch would record an operator number
		// for a bracket that contains no operator.
		str = umnogenie(str);
		// убираем скобки вокруг одиночной переменной или её отрицания
		while (p_opz1.matcher(str).matches()) str = p_opz2.matcher(str).replaceAll("$1$2$3");
		while (p_opz3.matcher(str).matches()) str = p_opz4.matcher(str).replaceAll("$1$2$3");
		int len = str.length();
		Stack<Character> stack = new Stack<Character>();
		StringBuilder sbout = new StringBuilder("");
		ArrayList<Integer> lenskobstr = new ArrayList<Integer>();
		char t;
		for (int i = 0; i < len; ++i){
			c = str.charAt(i);
			// opredelitSimbol classifies each character: 1 for an operand, 2 for an operator
			// digit, 3 for a round bracket, 4 for a brace.
			flagvybor = opredelitSimbol(c);
			switch (flagvybor){
			case (1): 								//если переменная
				// Operands go straight to the output; only operators and brackets wait on the
				// stack.
				sbout.append(c);
				break;
			case (2):								//если знак операции
				if (stack.empty()){
					stack.push(c);
					break;
				}
				else{
					t = stack.peek();
					// An operator of higher priority than the top waits on the stack. Otherwise
					// every stacked operator of equal or higher priority is written out first,
					// which groups equal operators from the left: "A4B4C" gives "AB4C4".
					if(prioritet(t) < prioritet(c)) stack.push(c);
				
					else{
						while (!stack.empty()){
							t = stack.peek();
							if (prioritet(t)>=prioritet(c)) sbout.append(stack.pop());
							else break;
						}
						stack.push(c);
						break;
					}
					break;
				}
			case (3):									//если ( или )
				if (c == '('){
					stack.push(c);
					break;
				}
				else{
					// Writes out operators down to the matching '('. A ')' with no '(' below it
					// would call peek on an empty stack and throw, so the text must be balanced,
					// which proverka checks.
					t = stack.peek();
					while (t!='('){
						sbout.append(stack.pop());
						t = stack.peek();
					}
					t = stack.pop();
					// Records the bracketed subexpression's top operator. The operator that closes
					// the group is the last one written, so the count of codes 2 to 9 already
					// written, minus one, is its zero-based number. This is skipped when the token
					// under the bracket is a pending negation '2'.
					if (stack.empty() || stack.peek() != '2'){
						int lensbout = sbout.length();
						int summskob = 0;
						for (int k = 0; k < lensbout; k++){
							if ((sbout.charAt(k)>='2')&&(sbout.charAt(k)<='9')) summskob++;
						}
						summskob--;
						lenskobstr.add(summskob);
					}
					break;
				}
			case (4):									// если { или }
				if (c == '{'){
					// A brace becomes postfix negation. The '2' pushed under '{' stays on the
					// stack after '}' and, having the top priority 6, is written before the next
					// operator or at the end: "{A}3B" gives "A2B3".
					stack.push('2');
					stack.push(c);
					break;
				}
				else{
					t = stack.peek();
					while (t!='{'){
						sbout.append(stack.pop());
						t = stack.peek();
					}
					t = stack.pop();
					break;
				}
			case (5):
				break;
			}
		}
		while (!stack.empty()) sbout.append(stack.pop());	
		// The HashSet drops repeated numbers and loses their order; opzToArray only checks
		// membership, so order does not matter there.
		HashSet<Integer> set = new HashSet<Integer>(lenskobstr);
		lenskobstr = new ArrayList<Integer>(set);			// удаление повторяющихся элементов
		// opzString is cleared and refilled rather than replaced, so any reference to the builder
		// sees the new text.
		opzString.setLength(0);
		opzString.append(sbout);
		opzSkob = lenskobstr;
	}
	
	
	/**
	 * Collects the distinct symbols of s into a new arrPerem: "0", then "1", then letters A to Z
	 * in alphabetical order, regardless of their order in s. "B30A" gives ["0","A","B"], since the
	 * 3 is an operator code.
	 */
	public void kolSymbol(String s){						// выделяем переменные
		ArrayList<String> arrpr = new ArrayList<String>();
		if (s.indexOf("0") != -1) arrpr.add("0");
		if (s.indexOf("1") != -1) arrpr.add("1");
		// 65 to 90 are the code points of 'A' to 'Z'.
		for (int j = 65; j <= 90; j++){
			char ch = (char)j;
			if (s.indexOf(ch) != -1) arrpr.add(String.valueOf(ch));
			}
		this.arrPerem = arrpr;
	}
	
	
	/**
	 * Splits opzString into one entry per operator and fills the truth table, then sets arrTable,
	 * elmOneLineTable, flagTable, binString, masPolnoiForm and masNePolnoiForm. It must follow
	 * opz, whose opzString, opzSkob and arrPerem it reads. Rows run through all 2^k assignments of
	 * the k letters in binary order, with the first letter as the most significant bit, and each
	 * operator column is computed from columns to its left.
	 */
	public void opzToArray(){
		ArrayList<String> arr = new ArrayList<String>();
		// h, a and b stand in for 2, 0 and 1 so that those characters cannot be confused with the
		// digits inside the [n] references this loop writes.
		String newo = opzString.toString().replace('2', 'h').replace('0', 'a').replace('1', 'b');
		int y = 0;
		// Each pass takes the leftmost reducible step, which in postfix is the next operator in
		// order, saves it as entry y and replaces it with "[y]". For "AB3C4", "AB3" becomes entry
		// 0 and the text becomes "[0]C4", which then becomes entry 1.
		while (p_opzToArray_re.matcher(newo).matches()){
			arr.add(p_opzToArray_re1.matcher(newo).replaceFirst("$2"));
			// The saved entry gets the real codes back, so masNePolnoiForm holds forms like
			// "[0]C4" and "A2".
			arr.set(y, arr.get(y).replace("h", "2"));
			arr.set(y, arr.get(y).replace("a", "0"));
			arr.set(y, arr.get(y).replace("b", "1")); 
			newo = p_opzToArray_re2.matcher(newo).replaceFirst("["+Integer.toString(y)+"]");
			y++;
		}
		int sizearr = arr.size();
		int sizeperem = arrPerem.size();
		// Cells in one row: symbol columns, then operator columns. For "AB3C4" that is 3 + 2 = 5.
		int elmOneLine = sizearr + sizeperem;
		ArrayList<String> table = new ArrayList<String>(arrPerem);
		table.addAll(arr);
		int kolOfPerem = sizeperem;
		// Constant columns are columns but not inputs, so they do not double the number of rows.
		if (arrPerem.indexOf("0") != -1) kolOfPerem--;
		if (arrPerem.indexOf("1") != -1) kolOfPerem--;
		// Appends 2^k data rows of "0" after the header row, giving (2^k + 1) * elmOneLine cells
		// in all.
		int sizeTable = table.size()*((int)Math.pow(2,kolOfPerem));
		for (int i = 0; i < sizeTable; i++)	table.add("0");
		// kolSymbol puts "0" before "1", so a "1" column is at index 0, or at index 1 when "0" is
		// present; that column becomes "1" in every data row. A "0" column keeps its zeros.
		if (arrPerem.get(0).equals("1")){
			int l = table.size();
			for (int i = elmOneLine; i < l; i += elmOneLine) table.set(i, "1");
		}
		if (arrPerem.size() > 1){
			if (arrPerem.get(1).equals("1")){
				int l = table.size();
				for (int i = elmOneLine + 1; i < l; i += elmOneLine) table.set(i, "1");
			}
		}
		int powerOfTwo = ((int)Math.pow(2,kolOfPerem));
		// Starting cell: the first letter column, just after the constant columns, in data row 1.
		// Data row 0 is the all-zero assignment and stays as filled.
		int posTable = sizeperem - kolOfPerem + elmOneLine + elmOneLine;
		// Writes the padded binary form of i into the letter columns of data row i. With letters A
		// and B, row 2 gets "10", meaning A = 1 and B = 0.
		for (int i = 1; i < powerOfTwo; i++){
			String binstr = Integer.toBinaryString(i);
			if (binstr.length() < kolOfPerem){
				int kolZero = kolOfPerem - binstr.length();
				for (int j = 0; j < kolZero; j++) binstr = "0" + binstr;
				}
			for (int j = 0; j < kolOfPerem; j++){
				if (binstr.charAt(j) == '1'){
					table.set(posTable, "1");
					posTable++;
					}
				else posTable++;
			}
			// Moves from just past the last letter column to the first letter column of the next
			// row; binstr has exactly kolOfPerem characters after padding.
			posTable = posTable + elmOneLine - binstr.length();
		}
		// Copies the raw entries before the loop below overwrites those header cells with display
		// text; this copy becomes masNePolnoiForm.
		ArrayList<String> arrResult = new ArrayList<String>();
		for (int i = sizeperem; i < elmOneLine; i++){
			arrResult.add(table.get(i));
		}
		int sizef = table.size();
		// Rewrites each operator header as readable code text and computes its column. An operand
		// [n] is read from header sizeperem + n, which is already rewritten because references
		// only point back. An entry whose number is in opzSkob is wrapped in brackets so they
		// appear when a later entry embeds it.
		for (int i = sizeperem; i < elmOneLine; i++){
			
			if (table.get(i).equals("12")){
				// Negating the constant 1 leaves its column all zero, as it was filled.
				table.set(i, "{1}");
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
			}
			else if (table.get(i).equals("02")){
				// Negating 0 gives a column of ones, set for every data row below the header.
				table.set(i, "{0}");
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				for (int x = i + elmOneLine; x < sizef; x += elmOneLine) table.set(x, "1");
			}
			else if (table.get(i).length() == 2 && table.get(i).charAt(0) >= 'A' && table.get(i).charAt(0) <= 'Z' && table.get(i).charAt(1) == '2'){
				// Negation of a letter: a cell is 1 where the letter's column is 0. idxtable and
				// idxtableres step through the source and target columns one row at a time.
				String level3 = table.get(i).substring(0, 1);
				table.set(i, "{" + level3 + "}");
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int idxtable = arrPerem.indexOf(level3) + elmOneLine;
				int idxtableres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					if (table.get(idxtable).equals("0")) table.set(idxtableres, "1");
					idxtable += elmOneLine;
					idxtableres += elmOneLine;
				}
			}
			else if (p_opzToArray_32.matcher(table.get(i)).matches()){
				// Negation of an earlier result [n]: the header shows that result's text in
				// braces, and the column is its column inverted.
				String num1 = p_opzToArray_1.matcher(table.get(i)).replaceFirst("$1");
				table.set(i, "{" + table.get(sizeperem+Integer.valueOf(num1)) + "}");
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int idxtable = sizeperem+Integer.valueOf(num1) + elmOneLine;
				int idxtableres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					if (table.get(idxtable).equals("0")) table.set(idxtableres, "1");
					idxtable += elmOneLine;
					idxtableres += elmOneLine;
				}
			}
			else if (p_opzToArray_2B3.matcher(table.get(i)).matches()){
				// Shape "[n] X op": the left operand is result column n and the right operand is
				// symbol X; the header is the left text, then the code, then X.
				String newStr = p_opzToArray_2.matcher(table.get(i)).replaceFirst("$1 $2 $3");
				String newarr[] = newStr.split(" ");
				table.set(i,table.get(sizeperem+Integer.valueOf(newarr[0]))+newarr[2]+newarr[1]);
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int ntable = sizeperem+Integer.valueOf(newarr[0]) + elmOneLine;
				int pertable = arrPerem.indexOf(newarr[1]) + elmOneLine;
				int nres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					// a is the left value and b the right value. Code 3 is a AND b, 4 is a OR b, 5
					// is 0 only for a=1 and b=0, 6 is a equals b, 7 is a differs from b, 8 is NAND
					// and 9 is NOR. Where an if has an empty body, the cell stays 0 in that one
					// case and every other case sets 1.
					if (newarr[2].equals("3")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1")) table.set(nres, "1");
					}
					else if (newarr[2].equals("4")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("5")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("6")){
						if (table.get(ntable).equals(table.get(pertable))) table.set(nres, "1");
					}
					else if (newarr[2].equals("7")){
						if (table.get(ntable).equals(table.get(pertable)));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("8")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("9")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0")) table.set(nres, "1");
					}
					
					// All three indices move down one row together, so column positions are kept.
					ntable += elmOneLine;
					pertable += elmOneLine;
					nres += elmOneLine;
				}
			}
			else if (p_opzToArray_A03.matcher(table.get(i)).matches()){
				// Shape "X [n] op": the left operand is symbol X and the right operand is result
				// column n.
				String newStr = p_opzToArray_5.matcher(table.get(i)).replaceFirst("$1 $2 $3");
				String newarr[] = newStr.split(" ");
				table.set(i,newarr[0]+newarr[2]+table.get(sizeperem+Integer.valueOf(newarr[1])));
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int ntable = arrPerem.indexOf(newarr[0]) + elmOneLine;
				int pertable = sizeperem+Integer.valueOf(newarr[1]) + elmOneLine;
				int nres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					if (newarr[2].equals("3")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1")) table.set(nres, "1");
					}
					else if (newarr[2].equals("4")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("5")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("6")){
						if (table.get(ntable).equals(table.get(pertable))) table.set(nres, "1");
					}
					else if (newarr[2].equals("7")){
						if (table.get(ntable).equals(table.get(pertable)));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("8")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("9")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0")) table.set(nres, "1");
					}
					
					ntable += elmOneLine;
					pertable += elmOneLine;
					nres += elmOneLine;
				}
			}
			else if (table.get(i).length() == 3 && (table.get(i).charAt(0) == '0' || table.get(i).charAt(0) == '1' || table.get(i).charAt(0) >= 'A' && table.get(i).charAt(0) <= 'Z') && (table.get(i).charAt(1) == '0' || table.get(i).charAt(1) == '1' || table.get(i).charAt(1) >= 'A' && table.get(i).charAt(1) <= 'Z') && table.get(i).charAt(2) >= '3' && table.get(i).charAt(2) <= '9'){
				// Shape "X Y op", with both operands symbols, which is the same shape
				// p_opzToArray_AB3 describes; the header puts the code between them: "AB3" is
				// shown as "A3B".
				String newStr = p_opzToArray_8.matcher(table.get(i)).replaceFirst("$1 $2 $3");
				String newarr[] = newStr.split(" ");
				table.set(i,newarr[0]+newarr[2]+newarr[1]);
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int ntable = arrPerem.indexOf(newarr[0]) + elmOneLine;
				int pertable = arrPerem.indexOf(newarr[1]) + elmOneLine;
				int nres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					if (newarr[2].equals("3")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1")) table.set(nres, "1");
					}
					else if (newarr[2].equals("4")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("5")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("6")){
						if (table.get(ntable).equals(table.get(pertable))) table.set(nres, "1");
					}
					else if (newarr[2].equals("7")){
						if (table.get(ntable).equals(table.get(pertable)));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("8")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("9")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0")) table.set(nres, "1");
					}
					
					ntable += elmOneLine;
					pertable += elmOneLine;
					nres += elmOneLine;
				}
			}
			
			else if (p_opzToArray_013.matcher(table.get(i)).matches()){
				// Shape "[n][m] op": both operands are earlier results, and their texts are joined
				// around the code.
				String newStr = p_opzToArray_11.matcher(table.get(i)).replaceFirst("$1 $2 $3");
				String newarr[] = newStr.split(" ");
				table.set(i,table.get(sizeperem+Integer.valueOf(newarr[0]))+newarr[2]+table.get(sizeperem+Integer.valueOf(newarr[1])));
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int ntable = sizeperem+Integer.valueOf(newarr[0]) + elmOneLine;
				int pertable = sizeperem+Integer.valueOf(newarr[1]) + elmOneLine;
				int nres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					if (newarr[2].equals("3")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1")) table.set(nres, "1");
					}
					else if (newarr[2].equals("4")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("5")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("0"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("6")){
						if (table.get(ntable).equals(table.get(pertable))) table.set(nres, "1");
					}
					else if (newarr[2].equals("7")){
						if (table.get(ntable).equals(table.get(pertable)));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("8")){
						if (table.get(ntable).equals("1") && table.get(pertable).equals("1"));
						else table.set(nres, "1");
					}
					else if (newarr[2].equals("9")){
						if (table.get(ntable).equals("0") && table.get(pertable).equals("0")) table.set(nres, "1");
					}
					
					ntable += elmOneLine;
					pertable += elmOneLine;
					nres += elmOneLine;
				}
			}
		}
		// Strips the outer brackets from each bracketed entry's own header, while entries that
		// embedded it keep them. For "A3(B4C)", entry 0 is shown as "B4C" and entry 1 as
		// "A3(B4C)".
		for (int i = 0; i < opzSkob.size(); i++){
			table.set(sizeperem + opzSkob.get(i), table.get(sizeperem + opzSkob.get(i)).substring(1, table.get(sizeperem + opzSkob.get(i)).length() - 1));
			}
		powerOfTwo = ((int)Math.pow(2,kolOfPerem));
		int summTrue = 0;
		int summFalse = 0;
		// Last cell of data row 0, the first function value; the loop steps down the last column
		// one row at a time to build binString.
		int idxtable = elmOneLine + elmOneLine - 1;
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < powerOfTwo; i++){
			result.append(table.get(idxtable));
			if (table.get(idxtable).equals("0")) summFalse++;
			else summTrue++;
			
			idxtable += elmOneLine;
		}
		// All ones gives 1, all zeros gives 0, and a mixed column gives -1.
		int flagTrueOrFalse = -1;
		if (summTrue == 0) flagTrueOrFalse = 0;
		else if (summFalse == 0) flagTrueOrFalse = 1;
		ArrayList<String> masPF = new ArrayList<String>();
		for (int i = sizeperem; i < elmOneLine; i++) masPF.add(table.get(i));
		// Publishes the results; the page builders and Karno read them from these fields.
		arrTable = table;
		elmOneLineTable = elmOneLine;
		flagTable = flagTrueOrFalse;
		binString = result.toString();
		masPolnoiForm = masPF;
		masNePolnoiForm = arrResult;
	}
	


    /**
     * Renders a code formula as an HTML table: rows of black bars for negations above one cell per
     * symbol. Each symbol is wrapped in a span whose mouse handlers call tada with a key letter:
     * 'a' for the first term of the sum, one letter higher after each 4. The script myKKKK writes
     * uses that key to highlight the term's map cells.
     */
    public String printFormulaHTMLOtr(String formulaOtr){
    // Conjunction is shown by placing symbols side by side, so its code is removed.
    String formula = formulaOtr.replace("3","");
    StringBuilder drawFormula = new StringBuilder("<table " +
            "style='font-family:ddd;color:black;' " +
            "border=0 cellpadding=0 cellspacing=2>");
    int d = 0, ddlina = 0, deph = formula.length(), a = 0;
    boolean flag = false;
    // d becomes the deepest brace nesting, which is the number of bar rows; "{A{B}}" gives 2.
    if (FlagNot == 0) {
        for (int i = 0; i < deph; i++) {
            if (formula.charAt(i) == '{')
                ddlina++;   //{
            if (ddlina > d)   //число открывающих скобок больше
                d = ddlina;
            if (formula.charAt(i) == '}')
                ddlina--; //}
        }
    } else {
        // Prefix notation: "{AB}" becomes "2(AB)" and "{A}" becomes "2A". d stays 0, so no bar
        // rows are drawn.
        formula = formula.replaceAll("\\{","2(").
                replaceAll("\\}",")").replaceAll("2\\(([A-Z01])\\)","2$1");
    }

        // Row k shows bars for groups whose nesting height is k, highest first, so an outer bar
        // sits above the bars inside it.
        for (int k = d; k > 0; k--) {
            drawFormula.append("<tr>");
            for (int j = 0, count, drawb = 0, lvl = 1, q; j < deph; j++) {

                if (formula.charAt(j) != '{' && formula.charAt(j) != '}') {
                    // A spacer cell for every symbol keeps the bar columns lined up with the
                    // symbol row below.
                    drawFormula.append("<td style='height:1px;'></td>");
                }

                // Looks for the matching '}' and measures the group: lvl is its nesting height (1
                // when no brace is inside), and drawb counts inner brace characters, two per inner
                // group.
                if (formula.charAt(j) == '{') {
                    count = 1;
                    lvl = 1;
                    drawb = 0;
                    q = j;
                    // scan up to the matching closing brace
                    while (q + 1 < deph) {
                        q++;
                        if (formula.charAt(q) == '{') {
                            count++;
                            drawb += 2;
                            if (count > lvl)
                                lvl++;

                        } else if (formula.charAt(q) == '}') {
                            if (count != 0)
                                count--;
                            if (count == 0) {
                                if (lvl == k) {
                                    // Bar width in symbols: characters between the braces minus
                                    // the inner braces. For "{A{B}}" at k = 2, q = 5 and j = 0
                                    // with drawb = 2, so a = 5 - 1 - 2 = 2, one bar over A and B.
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
                        // Jumps to the closing brace so that the loop's j++ resumes after the
                        // group. When lvl differs from k, the scan goes into the group instead, so
                        // inner groups of height k get their bars in the right columns.
                        j += 1 + a + drawb;
                    }
                }
            }
            drawFormula.append("</tr>");
        }
        drawFormula.append("<tr>");

        // 97 is 'a'. The counter rises at each 4 before that 4 is wrapped, so in "AB4C" A and B
        // get 'a' while the 4 and C get 'b'.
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
        // Turns the remaining operator digits into the characters chosen by the notation flags.
        // The markup itself contains no digits, so only the symbols change.
        if (FlagNot == 1) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','a');
        else if (FlagNot ==2) jobline = zamenaCharToCharAllStringBuilder(jobline,'2','!');

        if (FlagDiz == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','c');
        else if (FlagDiz ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'4','l');

        // Codes 5, 7, 8 and 9 have one fixed character each; 6 depends on FlagEkv.
        jobline = zamenaCharToCharAllStringBuilder(jobline,'5','d');
        if (FlagEkv == 0) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','~');
        else if (FlagEkv ==1) jobline = zamenaCharToCharAllStringBuilder(jobline,'6','j');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'7','e');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'8','|');
        jobline = zamenaCharToCharAllStringBuilder(jobline,'9','f');

        // The symbol row comes last; drawPrintTextNot relies on that when it reads the same layout
        // from printFormulaHTMLKon.
        drawFormula.append(jobline);
        drawFormula.append("</tr></table>");
        return drawFormula.toString();
    }


/**
 * Same rendering as printFormulaHTMLOtr but without hover spans, at font size 0.7rem and with
 * cells aligned to the bottom. Karno uses it for the compact step rows and reason cells.
 */
public String printFormulaHTMLKonSize(String formulaKon){
    String formula = formulaKon.replace("3","");
    StringBuilder drawFormula = new StringBuilder("<table " +
            "style='font-family:ddd;color:black;font-size:"+"0.7rem"+";' " +
            "border=0 cellpadding=0 cellspacing=2>");
    int d = 0, ddlina = 0, deph = formula.length(), a = 0;
    boolean flag = false;
    // Counts bar rows only for the bar notation; prefix notations have no bar rows.
    if (FlagNot == 0) {
        for (int i = 0; i < deph; i++) {
            if (formula.charAt(i) == '{')
                ddlina++;   //{
            if (ddlina > d)   //число открывающих скобок больше
                d = ddlina;
            if (formula.charAt(i) == '}')
                ddlina--; //}
        }
    } else {
        // Prefix notations: braces become "2(" and ")", and a single negated symbol loses its
        // brackets.
        formula = formula.replaceAll("\\{","2(").
                replaceAll("\\}",")").replaceAll("2\\(([A-Z01])\\)","2$1");
    }

    for (int k = d; k > 0; k--) {
        drawFormula.append("<tr>");
        for (int j = 0, count, drawb = 0, lvl = 1, q; j < deph; j++) {

            if (formula.charAt(j) != '{' && formula.charAt(j) != '}') {
                drawFormula.append("<td style='height:1px;'></td>");
            }

            // Measures the group up to its matching brace, tracking its nesting height and the
            // inner brace characters, exactly as printFormulaHTMLOtr does.
            if (formula.charAt(j) == '{') {
                count = 1;
                lvl = 1;
                drawb = 0;
                q = j;
                // scan up to the matching closing brace
                while (q + 1 < deph) {
                    q++;
                    if (formula.charAt(q) == '{') {
                        count++;
                        drawb += 2;
                        if (count > lvl)
                            lvl++;

                    } else if (formula.charAt(q) == '}') {
                        if(count != 0)
                            count--;
                        if (count == 0) {
                            if (lvl == k){
                                // Symbols spanned: characters between the braces minus two for
                                // each inner group.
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
                    // Skips to the closing brace once the bar is drawn; otherwise the scan
                    // continues inside so inner bars land in their columns.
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
            // Bottom alignment keeps symbols of different heights on one baseline inside the step
            // tables.
            jobline.append("<td valign='bottom'>");
            jobline.append(formula.charAt(i));
            jobline.append("</td>");
        }

    }

    // Same character mapping as the other printers, chosen by FlagNot, FlagDiz and FlagEkv.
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
     * Same rendering at the page's own font size. It is used for table headers, whole-formula
     * lines and, through drawPrintTextNot, as the source of bar positions for circuit labels.
     */
    public String printFormulaHTMLKon(String formulaKon){

        String formula = formulaKon.replace("3","");
        StringBuilder drawFormula = new StringBuilder("<table " +
                "style='font-family:ddd;color:black;' " +
                "border=0 cellpadding=0 cellspacing=2>");
        int d = 0, ddlina = 0, deph = formula.length(), a = 0;
        boolean flag = false;
        // Bar notation only: d is the number of bar rows needed.
        if (FlagNot == 0) {
            for (int i = 0; i < deph; i++) {
                if (formula.charAt(i) == '{')
                    ddlina++;   //{
                if (ddlina > d)   //число открывающих скобок больше
                    d = ddlina;
                if (formula.charAt(i) == '}')
                    ddlina--; //}
            }
        } else {
            // Prefix notations: no bar rows, negation written as 2 before a bracket or a single
            // symbol.
            formula = formula.replaceAll("\\{","2(").
                    replaceAll("\\}",")").replaceAll("2\\(([A-Z01])\\)","2$1");
        }

        for (int k = d; k > 0; k--) {
            drawFormula.append("<tr>");
            for (int j = 0, count, drawb = 0, lvl = 1, q; j < deph; j++) {

                if (formula.charAt(j) != '{' && formula.charAt(j) != '}') {
                    drawFormula.append("<td style='height:1px;'></td>");
                }

                // For each '{', finds its matching brace and its nesting height lvl, counting
                // inner brace characters in drawb.
                if (formula.charAt(j) == '{') {
                    count = 1;
                    lvl = 1;
                    drawb = 0;
                    q = j;
                    // scan up to the matching closing brace
                    while (q + 1 < deph) {
                        q++;
                        if (formula.charAt(q) == '{') {
                            count++;
                            drawb += 2;
                            if (count > lvl)
                                lvl++;

                        } else if (formula.charAt(q) == '}') {
                            if (count != 0)
                                    count--;
                            if (count == 0) {
                                if (lvl == k){
                                    // Number of symbols under the bar: the characters inside minus
                                    // the inner braces.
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
                        // Moves past the whole group once its bar is placed, so no spacer cells
                        // are added for symbols under the bar.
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
                // One plain <td> per symbol; drawPrintTextNot collects exactly these cells to
                // rebuild the text.
                jobline.append("<td>");
                jobline.append(formula.charAt(i));
                jobline.append("</td>");
            }

        }

        // Maps the operator digits to the characters of the chosen notation.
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

        // The symbol row is written last, after every bar row.
        drawFormula.append(jobline);
        drawFormula.append("</tr></table>");

        return drawFormula.toString();
    }




/**
 * Lays out a flat list as an HTML table with elmOneLineTable cells per row. The cells of the first
 * row go through printFormulaHTMLKon and the rest are printed as they are. Callers must first set
 * elmOneLineTable to the list's row width.
 */
public String arrayToTable(ArrayList<String> formulaArray){
    StringBuilder table = new StringBuilder("<table " +
            "style='font-family:ddd;' cellpadding=2 cellspacing=0>");
    table.append("<tr align=center>");
    int cellsInRow = 0;
    int index = 0;
    for (String value : formulaArray) {
        // only the first row is rendered as formulas
        if (index < elmOneLineTable) {
            table.append("<td valign=bottom style='border:1px solid #797979'>")
                    .append(printFormulaHTMLKon(value)).append("</td>");
        } else table.append("<td valign=bottom style='border:1px solid #797979'>")
                .append(value).append("</td>");
        index++;
        cellsInRow++;

        // A new row is opened after every full row of elmOneLineTable cells.
        if (cellsInRow == elmOneLineTable) {
            table.append("</tr><tr align=center>");
            cellsInRow = 0;
        }

    }
    // Removes the last row opener that was appended. For an empty list, this is the opener written
    // before the loop, so the table contains no rows. A last row that is not full is closed
    // instead.
    if (cellsInRow == 0) table.setLength(table.length() - ("<tr align=center>").length());
    else table.append("</tr>");
    table.append("</table>");
    return table.toString();
}

    // Возвращает таблицу с решением в виде HTML кода
    public String Karno(String input, int flagUser) {
        // Computes input's truth table first, so binString and flagTable describe input if no
        // rewrite rule below applies.
        opz(input);
        opzToArray();
        ArrayList<String> resultArray = new ArrayList<String>(masNePolnoiForm);
        String resultString = "";

        String minimization;
        StringBuilder resultTable = new StringBuilder();
        // With flagUser 1, the rules below are tried in order and the first that applies returns
        // one step. The step is an HTML row "input, a resource text, result, optional reason"
        // inside a 'blockok' table hidden by display:none, which maxi in myUFUF shows or hides.
        // oneValueKarno and twoValueKarno are set for the result. With no match, the method goes
        // on to full minimization.
        if (flagUser == 1) {
            // "A5B" becomes "{A}4(B)": code 5 is false only when the left side is 1 and the right
            // side is 0.
            if (p_Karno_1.matcher(input).matches()) { // A5B -> {A}4(B)
                String res = p_Karno_2.matcher(input).replaceAll("{$1}4($2)");
                resultTable.setLength(0);
                // Every step uses this same hidden table layout, so the link created by myUFUF
                // shows or hides all steps together.
                resultTable.append("<table class='blockok' style='display:none;font-family:Verdana, Arial;font-size:0.7rem;").append("background-color:#d2d2d2;'><tr>");
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(input)).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append(MainActivity.getInstance().getString(R.string.karno_string1)).append("&nbsp;</td>");
                // The result is shown after zamenit so that brackets the rewrite does not need are
                // dropped in the display.
                resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(zamenit(res))).append("</td>");
                resultTable.append("<td valign=bottom>&nbsp;").append("</td></tr></table>");
                // Evaluating the result refreshes masNePolnoiForm, which then becomes
                // twoValueKarno.
                opz(res);
                opzToArray();
                oneValueKarno = res;
                twoValueKarno = masNePolnoiForm;
                return resultTable.toString();
            } else if (p_Karno_3.matcher(input).matches()) { // A6B -> {A}3{B}4(A)3(B)
                // "A6B" becomes "{A}3{B}4(A)3(B)": true when both are false or both are true.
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
                // "A7B" becomes "{A}3(B)4(A)3{B}": true when exactly one of the two is true.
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
                // "A8B" becomes "{A}4{B}": true when at least one is false.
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
                // "A9B" becomes "{A}3{B}": true only when both are false.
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
                // "{{X}}" becomes "X"; the reason cell uses the resource text karno_string3.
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
                // Group 1 is the leading product and group 5 the bracketed sum, joined by a space
                // for split. "A3(B4C)" gives tem "A" and terms "B" and "C", so the result is
                // "A3B4A3C".
                minimization = mat.replaceAll("$1 $5");
                String[] arr = minimization.split(" ");
                String[] arr_temp;
                String tem = arr[0];
                arr_temp = arr[1].split("4");
                for (int i = 0; i < arr_temp.length; i++) {
                    arr_temp[i] = tem + "3" + arr_temp[i];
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
            } else if (p_Karno_15.matcher(input).matches()) {

                Matcher mat = p_Karno_patt1.matcher(input);
                // Group 1 is the bracketed sum and group 11 the product after it. "(B4C)3A" gives
                // "B3A4C3A". If find failed, the empty string would make arr[1] throw, but the
                // else-if test has already matched the same shape.
                minimization = mat.find() ? mat.group(1) + " " + mat.group(11) : "";
                String[] arr = minimization.split(" ");
                String[] arr_temp;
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
                // De Morgan for a product: "{A3B}" becomes "{A}4{B}"; each factor is negated on
                // its own.
                Matcher mat = p_Karno_17.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("3");
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = "{" + arr[i] + "}";
                }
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
                // De Morgan for a sum: "{A4B}" becomes "{A}3{B}".
                Matcher mat = p_Karno_19.matcher(input);
                minimization = mat.replaceAll("$1");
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
                // A negated sum of products: each product is negated as a whole and the results
                // are joined with 3, so "{A3B4C}" becomes "{A3B}3{C}".
                Matcher mat = p_Karno_21.matcher(input);
                minimization = mat.replaceAll("$1");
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

                // Multiplies two bracketed sums term by term: "(A4B)3(C4D)" becomes
                // "(A3C4A3D4B3C4B3D)", keeping the outer brackets in res.
                Matcher mat = p_Karno_patt2.matcher(input);
                minimization = mat.find() ? mat.group(1) + " " + mat.group(11) : "";
                String[] arr = minimization.split(" ");
                String[] arr_temp_2 = arr[0].split("4");
                String[] arr_temp = arr[1].split("4");
                ArrayList<String> arrArrayList = new ArrayList<String>();
                for (String aArr_temp_2 : arr_temp_2) {
                    for (String aArr_temp : arr_temp) {
                        arrArrayList.add(aArr_temp_2 + "3" + aArr_temp);
                    }
                }
                resultString = TextUtils.join("4", arrArrayList);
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

                // Idempotence in a product: the first repeated factor is removed at its second
                // position, so "A3B3A" becomes "A3B". With no repeat, no step is returned and
                // control goes on to the separate if statements below.
                Matcher mat = p_Karno_24.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("3");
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
                            // The reason cell shows the repeated pair side by side, which the
                            // printer shows as their product, followed by "=" and the single
                            // factor.
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem + s_tem2)).append("</td>");
                            resultTable.append("<td valign=bottom>=</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem)).append("</td>");
                            resultTable.append("<td valign=bottom>)&nbsp;").append("</td></tr></table>");
                            return resultTable.toString();
                        }
                    }
                }
            }
            // Each if from here on is reached when every earlier rule either did not match or
            // found nothing to change. Idempotence in a sum: "A4B4A" becomes "A4B".
            if (p_Karno_25.matcher(input).matches()) { // A4B4B -> A4B

                Matcher mat = p_Karno_26.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("4");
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
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem + "4" + s_tem2)).append("</td>");
                            resultTable.append("<td valign=bottom>=</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem)).append("</td>");
                            resultTable.append("<td valign=bottom>)&nbsp;").append("</td></tr></table>");
                            return resultTable.toString();
                        }
                    }
                }


            }
            // Absorption: when every factor of term i is also a factor of term j, term j is
            // dropped, so "A4A3B" becomes "A". Pairs of equal length, which therefore have the
            // same factors, are reported with karno_string6; pairs of different length use
            // karno_string7.
            if (p_Karno_27.matcher(input).matches()) { // поглощение: A4A3B -> A
                Matcher mat = p_Karno_28.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("4");
                int count = arr.length;
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < count; j++) {
                        if (i != j) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
                            String[] a_tem = s_tem.split("3");
                            String[] a_tem2 = s_tem2.split("3");
                            boolean flagTEM = true;
                            for (String aATem : a_tem) {
                                // Checks membership in term j's factor list, so factor order does
                                // not matter: "B3A" absorbs "A3B3C".
                                if (!Arrays.asList(a_tem2).contains(aATem)) {
                                    flagTEM = false;
                                }
                            }
                            if (flagTEM) {
                                String s_tem3 = arr[i];
                                String s_tem4 = arr[j];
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
            // A literal and its negation in one product. arr[i] becomes "0" and arr[j] is removed,
            // so "A3B3{A}" becomes "03B", which the rule for 03 reduces to 0 on a later call.
            if (p_Karno_29.matcher(input).matches()) { // A3{A} -> 0
                Matcher mat = p_Karno_30.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("3");
                int count = arr.length;
                for (int i = 0; i < count - 1; i++) {
                    for (int j = 0; j < count; j++) {
                        // j starts at 0, so the negation may stand before or after the plain
                        // literal; both brace orders are tested.
                        if (("{" + arr[i] + "}").equals(arr[j]) || (arr[i].equals("{" + arr[j] + "}"))) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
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
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize(s_tem + s_tem2)).append("</td>");
                            resultTable.append("<td valign=bottom>=</td>");
                            resultTable.append("<td valign=bottom>").append(printFormulaHTMLKonSize("0")).append("</td>");
                            resultTable.append("<td valign=bottom>)&nbsp;").append("</td></tr></table>");
                            return resultTable.toString();
                        }
                    }
                }
            }
            // A literal and its negation in one sum: "A4B4{A}" becomes "14B", which the rule for
            // 14 turns into 1 on a later call.
            if (p_Karno_31.matcher(input).matches()) { // A4{A} -> 1
                Matcher mat = p_Karno_32.matcher(input);
                minimization = mat.replaceAll("$1");
                String[] arr = minimization.split("4");
                int count = arr.length;
                for (int i = 0; i < count - 1; i++) {
                    for (int j = 0; j < count; j++) {
                        if (("{" + arr[i] + "}").equals(arr[j]) || (arr[i].equals("{" + arr[j] + "}"))) {
                            String s_tem = arr[i];
                            String s_tem2 = arr[j];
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
            // Constant cleanup keyed only on a constant at the start or end: "04X" and "X40"
            // become X, "03X" and "X30" become 0, "14X" and "X41" become 1, and "13X" and "X31"
            // become X.
            if (p_Karno_33.matcher(input).matches()) {
                Matcher mat = p_Karno_34.matcher(input);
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
                // 0 times anything is 0, so the whole input is replaced and the table is rebuilt
                // for "0".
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
                // 1 OR anything is 1.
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
                // 1 is neutral in a product, so only the rest is kept: "13A4B" becomes "A4B".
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

        // No rule applied. binString still holds input's function values from the opzToArray call
        // at the top, because every rule that evaluates another text also returns.
        String bin = binString;                                 // получаем текущую булевую функцию в двоичной системе
        ArrayList<String> klassArray;
        // Minimal groups as minterm numbers, for example ["4 6 ", "3"].
        klassArray = new ArrayList<String>(myMakKlaski(bin));
        kolSymbol(input);

        ArrayList<String> arrPeremTEM = new ArrayList<String>(arrPerem); // создается массив arrPeremTEM, который изначально является копией массива arrPerem
        StringBuilder peremenuh = new StringBuilder("");                // в строку записываются все переменные, кроме констант 0 и 1
        // Only letters, in column order; their positions match the bit positions eqvAll reads from
        // each minterm number.
        for (int i = 0, ij = arrPeremTEM.size(); i < ij; i++) {

            if (!arrPeremTEM.get(i).equals("0") && !arrPeremTEM.get(i).equals("1")) {
                peremenuh.append(arrPeremTEM.get(i));
            }
        }
        String eqv = "";
        // eqvAll is skipped when input contains only constants, and eqv then stays empty.
        if (!peremenuh.toString().equals("")) {
            eqv = eqvAll(peremenuh.toString(), klassArray);                 // вычисляется строка итересующего выражения
        }
        // A constant function needs no minimization; both result fields hold the constant.
        if (flagTable == 1) {
            oneValueKarno = "1";
            twoValueKarno.clear();
            twoValueKarno.add("1");
        }
        if (flagTable == 0) {
            oneValueKarno = "0";
            twoValueKarno.clear();
            twoValueKarno.add("0");
        }
        if (flagTable == -1) {
            // The minimized sum is evaluated in brackets so that twoValueKarno holds its postfix
            // entries.
            opz("(" + eqv + ")");
            opzToArray();
            oneValueKarno = eqv;
            twoValueKarno.clear();
            twoValueKarno = masNePolnoiForm;
        }

        // Minimization adds no HTML step; only oneValueKarno and twoValueKarno change.
        return "";
    }

/**
 * Вспомогательный классец
 */

    /**
     * Функция сравнения эквивалентности пользовательской и нашей СКНФ или СДНФ
     *
     * @param userExp - пользовательское выражение
     * @param ourExp  - наше выражение
     * @return эквиваленты или нет
     */
    public boolean ravno(String userExp, String ourExp) {
        if (userExp.matches("^.*[56789].*$")) // Допустимы только конъюнкция и дизъюнкция
            return false;
        if ((ourExp.equals("1") || ourExp.equals("0")) && !userExp.equals(ourExp)) // Наше выражение - константа, а пользовательское с ней не совпадает
            return false;
        // Brackets in userExp are dropped, so both sides are compared as flat sums of products.
        // "B3A4C" and "C4A3B" both become "A3B4C".
        String[] mass1 = userExp.replace("(", "").replace(")", "").split("4"); // Режем скобки
        String[] mass2 = ourExp.split("4"); // Режем по разделителю "4"
        for (int i = 0; i < mass1.length; i++) {
            String[] mass33 = mass1[i].split("3");
            Arrays.sort(mass33); // Сортируем множители внутри слагаемого
            mass1[i] = implode(mass33, "3");
        }
        for (int i = 0; i < mass2.length; i++) {
            String[] mass33 = mass2[i].split("3");
            Arrays.sort(mass33); // Сортируем множители внутри слагаемого
            mass2[i] = implode(mass33, "3");
        }
        Arrays.sort(mass1);
        Arrays.sort(mass2); // Сортируем сами слагаемые
        // Sorting at both levels ignores the order of factors and terms, but a repeated factor or
        // term still makes the two strings differ.
        return (implode(mass1, "4")).equals(implode(mass2, "4")); // Возвращаем сравнение
    }

    /**
     * Склеивает строки массива через разделитель
     *
     * @param parts     - части
     * @param separator - разделитель из одного символа
     * @return склеенная строка
     */
    public String implode(String[] parts, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
            builder.append(separator);
        }
        // Assumes a one-character separator and at least one part; with no parts the length would
        // become -1 and setLength would throw.
        builder.setLength(builder.length() - 1); // Убираем последний разделитель
        return builder.toString();
    }

    /**
     * По таблице истинности выдает СДНФ
     *
     * @param publisher показывальщик
     * @param cTask     объект-задание в фоновом режиме
     */
    public void SDNF(MainActivity.myAsyncTask.Progress publisher, MainActivity.myAsyncTask cTask) {
        // mas receives the header row, then every full row whose last cell, the function value, is
        // 1. For "A3B" only the row A=1, B=1 is copied.
        ArrayList<String> mas = new ArrayList();
        for (int i = 0; i < elmOneLineTable; i++)
            mas.add(arrTable.get(i)); // Первая строка таблицы
        // i starts at the last cell of data row 0 and moves one row at a time.
        for (int i = elmOneLineTable - 1 + elmOneLineTable, size = arrTable.size(); i < size; i += elmOneLineTable)
            // Идем по значениям функции в таблице
            if (arrTable.get(i).equals("1")) { // Если единичка
                for (int k = i - elmOneLineTable + 1; k <= i; k++) // Скидываем всю строку
                    mas.add(arrTable.get(k));
            }
        StringBuilder StrSDNF = new StringBuilder();
        int i = elmOneLineTable;
        // end is the last symbol column of the first selected row; it moves with i one row at a
        // time.
        int end = arrPerem.size() - 1 + elmOneLineTable; // Конечный индекс сравниваемых значений в строке
        // Skips the constant columns that kolSymbol put first, so each term starts at the first
        // letter; key is the matching index in arrPerem.
        for (int j = 0, size = arrPerem.size(); j < size; j++)
            if (arrPerem.get(j).equals("0") || arrPerem.get(j).equals("1")) // Пропускаем константы среди аргументов
                i++;
        int key = i - elmOneLineTable; // Номер аргумента, с которого начинаем связывать значения
        StringBuilder conjunction = new StringBuilder();
        for (int size = mas.size(); i < size; i += elmOneLineTable, end += elmOneLineTable) { // Проходимся по строкам
            conjunction.setLength(0); // Зачищаем
            // Literals are written side by side without a 3: value 1 gives the letter and 0 gives
            // {letter}. The row A=0, B=1 gives "{A}B".
            for (int k = 0, j = i; j <= end; j++)
                if (mas.get(j).equals("1")) {
                    conjunction.append(arrPerem.get(key + k));
                    k++;
                } else {
                    conjunction.append("{")
                            .append(arrPerem.get(key + k))
                            .append("}");
                    k++;
                }
            // Terms are joined by 4 and the last 4 is cut after the loop. mySSSS calls this only
            // when flagTable is not 0, so at least one row is selected and there is a separator to
            // cut.
            StrSDNF.append(conjunction)
                    .append("4");
            // Uses the second half of the progress bar, about 50 to 100; SKNF uses 0 to 50.
            publisher.publish((i + elmOneLineTable) * 50 / size + 50);
            cTask.isCancelled();
        }
        StrSDNF.setLength(StrSDNF.length() - 1);
        masSDNF = mas; // Сохраняем в поля
        this.strSDNF = StrSDNF.toString();
    }

    /**
     * Эта функция делает нашу Совершенную Конъюнктивно Нормальную Форму
     *
     * @param publisher показывальщик
     * @param cTask     объект-задание в фоновом режиме
     */
    public void SKNF(MainActivity.myAsyncTask.Progress publisher, MainActivity.myAsyncTask cTask) {
        // Rows where the function is 0 become clauses. Value 0 gives the letter and 1 gives
        // {letter}, joined by 4 inside brackets, and clauses are written side by side. The row
        // A=1, B=0 gives "({A}4B)".
        ArrayList<String> mas = new ArrayList(); // Отобранные строки таблицы
        int i = 0;
        while (i < elmOneLineTable) { // Первая строка таблицы
            mas.add(arrTable.get(i));
            i++;
        }
        // Function value of data row 0, the last cell of that row.
        i = elmOneLineTable - 1 + elmOneLineTable; // Значение функции во второй строке
        while (i < arrTable.size()) { // Идем по таблице
            if (arrTable.get(i).equals("0")) { // Если нолик
                for (int k = i - elmOneLineTable + 1; k <= i; k++) // Скидываем всю строку
                    mas.add(arrTable.get(k));
            }
            i += elmOneLineTable;
        }
        StringBuilder StrSKNF = new StringBuilder();
        // Starting index, moved past the constant columns below so clauses contain only letters.
        int j = elmOneLineTable; // Начальный индекс значений в строке
        int w = arrPerem.size() - 1 + elmOneLineTable;
        for (int q = 0, size = arrPerem.size(); q < size; q++) // Пробег по аргументам
            if (arrPerem.get(q).equals("0") || arrPerem.get(q).equals("1")) // Пропускаем константы среди аргументов
                j++;
        int key = j - elmOneLineTable; // Номер первого аргумента
        int size = mas.size();
        StringBuilder elementchik = new StringBuilder();
        int disjunctCount = 0;
        while (j < size) {
            elementchik.setLength(0); // Зачищаем
            int k = 0;
            for (int q = j; q <= w; q++) {
                if (mas.get(q).equals("0")) {
                    elementchik.append(arrPerem.get(key + k))
                            .append("4");
                    k++;
                } else {
                    elementchik
                            .append("{")
                            .append(arrPerem.get(key + k))
                            .append("}4");
                    k++;
                }
            }
            // Removes the final 4 of the clause before it is bracketed.
            elementchik.setLength(elementchik.length() - 1);
            StrSKNF.append("(")
                    .append(elementchik)
                    .append(")");
            j += elmOneLineTable;
            w += elmOneLineTable;
            disjunctCount++;
            // First half of the progress bar, from 0 to 50.
            publisher.publish(j * 50 / size);
            cTask.isCancelled();
        }
        masSKNF = mas; // Сохраняем в поле
        strSKNF = StrSKNF.toString();
        // disjunctCount counts the bracketed disjuncts; with one disjunct its outer brackets are
        // removed. With no zero rows strSKNF stays empty.
        if (disjunctCount == 1) // Если множитель один
            strSKNF = strSKNF.substring(1, strSKNF.length() - 1); // убираем внешние скобки
    }

    /**
     * Переводит двоичный терм (возможно, с прочерками) в номера наборов через пробел
     *
     * @param term - сокращенное значение
     * @return номера наборов
     */
    public String myPerekodirovka(String term) {
        // A term with '-' matches every number that agrees on its fixed positions: "1-0" gives "4
        // 6 " with a trailing space. A term without '-' gives its value alone, so "101" gives "5".
        // The loop tries all 2^length numbers.
        StringBuilder StrSDNF = new StringBuilder("");
        if (term.indexOf("-") == -1)
            return String.valueOf(Integer.parseInt(term, 2));
        int krok = (int) Math.pow(2, term.length());
        StringBuilder dwoichnoe2 = new StringBuilder("");
        for (int j = 0; j < krok; j++) {
            String dwoichnoe = Integer.toBinaryString(j); // Делаем двоичное значение числа
            dwoichnoe2.setLength(0); // Зачищаем
            for (int max = term.length() - dwoichnoe.length(), q = 0; q < max; q++) {
                dwoichnoe2.append("0");
            }
            // Pads with leading zeros so that position q of the number lines up with position q of
            // the term.
            dwoichnoe = dwoichnoe2 + dwoichnoe; // Добиваем нулями до длины терма
            boolean proposal = true; // Флаг совпадения
            for (int q = 0, size = term.length(); q < size; q++)
                if (term.charAt(q) != '-') // Если не прочерк
                    if (term.charAt(q) == dwoichnoe.charAt(q)) { // Если сошлось!
                    } else
                        proposal = false; // Если нет - пропускаем
            if (proposal) // Если всё сошлось - добавляем номер
                StrSDNF.append(j).append(" ");
        }
        return StrSDNF.toString();
    }

    /**
     * Проверяет, есть ли в списке хотя бы одна пара термов, которую можно срастить
     *
     * @param mass - массив термов для сращивания
     * @return true, если такая пара есть
     */
    public boolean myXorProverka(ArrayList<String> mass) {
        // Tries every unordered pair j < z and stays true once any pair merges.
        boolean result = false;
        for (int j = 0, size = mass.size(); j < size - 1; j++)
            for (int z = j + 1; z < size; z++) // Перебираем пары
                if (myXor(mass.get(j), mass.get(z)) != null)
                    result = true;
        return result;
    }

    /**
     * Сращивание двух термов
     *
     * @param term1 - первый терм
     * @param term2 - второй терм
     * @return - сращенный терм или null при невозможности сращивания
     */
    public String myXor(String term1, String term2) {
        // Merges only when term2 has exactly one more '1' or '-' than term1 and the two differ in
        // exactly one position, which becomes '-'. "0-1" with "1-1" gives counts 2 and 3 and one
        // difference, so the result is "--1". term2 is read at term1's positions, so both must
        // have the same length.
        int count1 = 0;
        for (int i = 0; i < term1.length(); i++) // Сколько единичек в первом терме
            if (term1.charAt(i) == '1')
                count1++;
        int count2 = 0;
        for (int i = 0; i < term2.length(); i++) // Сколько единичек во втором терме
            if (term2.charAt(i) == '1')
                count2++;
        int count3 = 0;
        for (int i = 0; i < term1.length(); i++) // Сколько черточек в первом терме
            if (term1.charAt(i) == '-')
                count3++;
        int count4 = 0;
        for (int i = 0; i < term2.length(); i++) // Сколько черточек во втором терме
            if (term2.charAt(i) == '-')
                count4++;
        if (count1 + count3 + 1 == count2 + count4) { // Если во втором терме единичек и черточек на одну больше
            int difference = 0; // Количество отличий
            StringBuilder strResult = new StringBuilder("");
            for (int i = 0, size = term1.length(); i < size; i++) // Проверяем все позиции подряд
                if (term1.charAt(i) == term2.charAt(i))
                    strResult.append(term1.charAt(i));
                else {
                    strResult.append("-");
                    difference++;
                }
            if (difference == 1) // Сращивать можно только при одном отличии
                return strResult.toString();
            else
                return null;
        }
        return null;
    }

    /**
     * Строит выражение по списку термов. 3 - конъюнкция, 4 - дизъюнкция, {} - отрицание
     *
     * @param s   - строка переменных
     * @param rav - список термов, каждый - номера наборов через пробел
     * @return - выражение
     */
    public String eqvAll(String s, ArrayList<String> rav) {
        // Turns groups of minterm numbers into a sum of products over the letters in s, with the
        // leftmost bit of a padded number belonging to s's first letter. A group of one number
        // gives every letter; a larger group keeps only letters whose bit is the same in all its
        // numbers. s="AB" with ["2 3","0"] gives "A4{A}3{B}".
        StringBuilder result = new StringBuilder("");
        for (int i = 0; i < rav.size(); i++) { // проходимся
            String[] t = rav.get(i).split(" "); // Разбиваем на номера наборов
            if (t.length == 1) { // если набор один
                // The padded binary form of the group's only number sets each literal: a 1 bit
                // gives the letter, a 0 bit gives {letter}.
                String dod = Integer.toBinaryString(Integer.valueOf(t[0])); // переводим в двоичное значение
                String t2 = "";
                for (int max = s.length() - dod.length(), k = 0; k < max; k++) {
                    t2 += "0";
                }
                dod = t2 + dod; // Добавляем ноли
                for (int k = 0; k < dod.length(); k++) { // Проходимся по нулям и единичкам значения
                    if (dod.charAt(k) == '0') {          // если 0
                        result.append("{")
                                .append(s.charAt(k))
                                .append("}3");
                    } else          // 1
                        result.append(s.charAt(k))
                                .append("3");
                }
                result.setLength(result.length() - 1);
            } else {
                for (int k = 0; k < s.length(); k++) {
                    String dod = Integer.toBinaryString(Integer.valueOf(t[0]));
                    String t2 = "";
                    for (int j = 0; j < s.length() - dod.length(); j++)
                        t2 += "0";
                    dod = t2 + dod;
                    boolean p = true; // Флаг совпадения позиции во всех наборах
                    String dod3 = ""; // последний сравниваемый набор
                    // p stays true only if position k matches between the first number and every
                    // other. dod3 then holds the last number, whose bit at k equals the first
                    // number's.
                    for (int j = 1; j < t.length; j++) { // Проходимся по остальным наборам
                        String dod2 = Integer.toBinaryString(Integer.valueOf(t[j])); // переводим в двоичное значение
                        dod3 = "";
                        for (int q = 0; q < s.length() - dod2.length(); q++) // выравниваем
                            dod3 += "0";
                        dod3 += dod2;
                        if (dod.charAt(k) != dod3.charAt(k)) // и сличаем позицию
                            p = false;
                    }
                    if (p)                 // Переменная входит в терм, только если позиция совпала во всех наборах
                        if (dod3.charAt(k) == '0') {
                            result.append("{")
                                    .append(s.charAt(k))
                                    .append("}3");
                        } else
                            result.append(s.charAt(k))
                                    .append("3");
                }
                if (result.length() > 0) // Убираем последний разделитель
                    result.setLength(result.length() - 1);
            }
            // Each group ends with a 4, and the final one is cut after the loop.
            result.append("4");
        }
        if (result.length() > 0) // Убираем последний разделитель
            result.setLength(result.length() - 1);
        return result.toString();
    }

    /**
     * Заменяет отрицание 2 на фигурные скобки
     *
     * @param exp - выражение
     * @return выражение с отрицаниями в фигурных скобках
     */
    public static String zamena2naSkobki(String exp) {
        // Rewrites prefix negation 2 as braces: 2A gives {A}, 2(A) gives {A}, and 2(...) gives
        // {...}, respecting nesting. "2(A32B)" first becomes "2(A3{B})" and then "{A3{B}}".
        String string = new String(exp);
        if (string.matches("^.*2.*$")) { // Проверяем - есть ли вообще?
            // Single operands go first, so the loop below only has to handle brackets.
            string = string.replaceAll("2([A-Z01])", "{$1}"); // 2A -> {A}
            string = string.replaceAll("2\\(([A-Z01])\\)", "{$1}");
            // Every remaining "2(" is replaced one by one, first occurrence first, by {…} up to
            // its matching ")"; counter tracks the nested brackets so an inner ")" does not close
            // the group. A "2(" with no closing bracket is left as it is and ends the loop, so the
            // bracket check in proverka reports it.
            while (string.matches("^.*2\\(.*$")) { // Ищем 2( перед скобкой
                int start = string.indexOf("2("); // Start -  открывающая
                int counter = 0;
                String before = string;
                for (int i = start + 2, size = string.length(); i < size; i++) { // Ищем соответствующую закрывающую
                    if (string.charAt(i) == ')' && counter == 0) { // Если нашли, заменяем
                        String oneExp = string.substring(0, start);
                        String threeExp = string.substring(start + 2, i);
                        string = oneExp + "{" + threeExp + "}" + string.substring(i + 1);
                        break;
                    }
                    if (string.charAt(i) == '(') // Началась вложенная скобка
                        counter++;
                    if (string.charAt(i) == ')' && counter != 0) // Закрылась вложенная скобка
                        counter--;
                }
                if (string.equals(before)) // Закрывающей нет
                    break;
            }
        }
        return string;
    }

    /**
     * Проверка строки
     *
     * @param exp       - выражение в кодах логических символов
     * @param kolPerem  - количество разрешенных переменных
     * @param viborMenu выбранный пункт меню
     * @return сообщение об ошибке если не сошлось - либо пустая строка - что значит все сошлось
     */
    public String proverka(String exp,
                           int kolPerem,
                           int viborMenu) {
        // Returns the message of the first check that fails, or "" when every check passes. The
        // tests for prefix 2 run on the raw text; all later tests see the brace form produced by
        // zamena2naSkobki.
        String expression = exp.replace("]", "").replace("z", ""); // Убираем служебные символы
        if (expression.matches("^.*22.*$")) // Двойное отрицание подряд
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression.matches("^.*2$")) // Отрицание в конце
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression.matches("^.*2[3456789].*$")) // Отрицание перед операцией
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        // Later checks see negation as braces, so a bracket check treats {…} as a group.
        String expression2 = zamena2naSkobki(expression);
        if (expression2.equals("")) // Пустое выражение
            return MainActivity.getInstance().getString(R.string.proverka_string1);
        if (expression2.matches("^[A-Z3-9\\(\\)\\{\\}]$")) // Один символ
            return MainActivity.getInstance().getString(R.string.proverka_string2);
        if (expression2.matches("^\\(*[A-Z]\\)*$")) // Одна переменная в скобках
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression2.matches("^.*[3-9][3-9].*$")) // Две операции рядом
            return MainActivity.getInstance().getString(R.string.proverka_string4);
        if (expression2.matches("^.*[\\(|\\{][3-9].*$")) // Операция сразу после открывающей скобки
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression2.matches("^.*[3-9][\\)|\\}].*$")) // Операция перед закрывающей скобкой
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression2.matches("^.*\\(\\).*$")) // Пустые скобки
            return MainActivity.getInstance().getString(R.string.proverka_string5);
        if (expression2.matches("^.*\\{\\}.*$")) // Пустое отрицание
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression2.matches("^[3-9].*$")) // Операция в начале
            return MainActivity.getInstance().getString(R.string.proverka_string6);
        if (expression2.matches("^.*[3-9]$")) // Операция в конце
            return MainActivity.getInstance().getString(R.string.proverka_string7);
        // The limit is 64 characters after conversion, so a 64-value truth vector still passes.
        if (expression2.length() > 64) // Слишком длинное выражение
            return MainActivity.getInstance().getString(R.string.proverka_string8);
        // kolSymbol counts the distinct symbols and also leaves arrPerem set for this text.
        kolSymbol(expression2);
        // One distinct symbol that is not a vector, such as "A3A", gives the single-variable
        // message; "0000" has one symbol but is a vector, so it goes on to the length test.
        if (arrPerem.size() == 1 && !onlyDigits(expression2))
            return MainActivity.getInstance().getString(R.string.proverka_string9);
        // Constants count toward kolPerem as well as letters, since kolSymbol lists them.
        if (arrPerem.size() > kolPerem) // Слишком много переменных
            return MainActivity.getInstance().getString(R.string.proverka_string10) + kolPerem + "!";
        int dlina = expression2.length();
        Stack<String> stack = new Stack<>();
        for (int i = 0; i < dlina; i++) // Проверяем парность круглых скобок
        {
            if (expression2.charAt(i) == '(')
                stack.push("(");
            if (expression2.charAt(i) == ')')
                if (stack.size() == 0) // Закрывающая без открывающей
                    return MainActivity.getInstance()
                            .getString(R.string.proverka_string11);
                else
                    stack.pop();
        }
        if (stack.size() > 0) // Остались незакрытые скобки
            return MainActivity.getInstance()
                    .getString(R.string.proverka_string11);
        // This pass matches each closing bracket against the kind on top of the stack; anything
        // left over means crossed nesting, as in "({A)}".
        Stack<Character> stack2 = new Stack<>();
        for (int i = 0, size = expression2.length(); i < size; i++) { // Проверяем вложенность круглых и фигурных скобок
            if (expression2.charAt(i) == '{' || expression2.charAt(i) == '(')
                stack2.push(expression2.charAt(i));
            if (expression2.charAt(i) == '}' && stack2.peek().equals('{'))
                stack2.pop();
            if (expression2.charAt(i) == ')' && stack2.peek().equals('('))
                stack2.pop();
        }
        if (stack2.size() > 0) // Скобки перепутаны
            return MainActivity.getInstance()
                    .getString(R.string.proverka_string3);
        // vysNot gives the deepest brace nesting; more than five levels is refused.
        if (vysNot(expression2) > 5) // Слишком глубокая вложенность отрицаний
            return MainActivity.getInstance().getString(R.string.proverka_string12);
        // A vector's length must be 4, 8, 16, 32 or 64, meaning 2 to 6 variables, which are the
        // sizes mySSSS and myKKKK build tables for.
        if (onlyDigits(expression2) && (expression2.length() != 4) && (expression2
                .length() != 8) && (expression2
                .length() != 16) && (expression2.length() != 32) && (expression2.length() != 64)) //
            // Вектор значений должен иметь длину степени двойки
            return MainActivity.getInstance()
                    .getString(R.string.proverka_string13);
        // Code 5 is refused in circuit mode; myLSLS has no gate drawing for it.
        if ((viborMenu == R.id.action_ls) && expression2.matches("^.*5.*$"))
            return MainActivity.getInstance()
                    .getString(R.string.proverka_string14);
        return "";
    }

    /**
     * Возвращает максимальный уровень вложенности отрицаний
     *
     * @param exp - выражение
     * @return глубина вложенности фигурных скобок
     */
    public int vysNot(String exp) {
        // Returns the deepest brace nesting: "{A{B}}3{C}" gives 2.
        int vys = 0;
        int max = 0;
        for (int i = 0; i < exp.length(); i++) {
            if (exp.charAt(i) == '{') {
                vys++;
                if (vys > max)
                    max = vys;
            }
            if (exp.charAt(i) == '}')
                vys--;
        }
        return max;
    }

  /**
   * Builds two HTML texts for the XOR-of-products form of the current table: pzOne derives each
   * coefficient from the table and pzTwo gives the final sum. It reads arrPerem, arrTable,
   * elmOneLineTable and flagTable, so opz and opzToArray must run first, and it relies on rows
   * being in binary order of the letters. 'e' is the character the printers use for code 7, the
   * inequality column.
   */
  public void PZ (MainActivity.myAsyncTask.Progress output, final MainActivity.myAsyncTask task) {

    output.publish(0);

    StringBuilder out = new StringBuilder("P(");

    ArrayList<String> arrString = new ArrayList<>();

    // Leaves out constant columns; arrString keeps the letters in column order, and label digit k
    // refers to arrString[k-1].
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

    // General form: one coefficient for each nonempty set of letters, named by the 1-based
    // positions of its letters. With A and B: C1 A, C2 B, C12 AB.
    for (int i = 1; i < Math.pow(2, arrStringSize); i++) {
      out.append("&nbsp;C<small>");
      String binaryI = Integer.toBinaryString(i);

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

    // Removes the final 'e' and leaves its &nbsp; as spacing.
    out.setLength(out.length() - "e".length());
    out.append("<br><br>");

    int one;
    // Индекс значения функции для строк таблицы, начиная со второй
    int arrTableIndexer = (elmOneLineTable * 3) - 1;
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

      // C0 is the function value at all zeros, the last cell of data row 0, and starts arrDot and
      // arrFunc with label "0".
      if (i == 0) { // Если F (0, 0, ... , 0) = 0, то C0 = 0

        out.append("=&nbsp;");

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
          // (j ^ i) + j equals i + 2·(j & ~i), so the test holds exactly when every bit of j is
          // also set in i. For i = 5 and j = 4 it gives 1 + 4 = 5; for j = 2 it gives 7 + 2 = 9.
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

        // Shows f at this assignment, then starts the right-hand side with C0.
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

        // Only one letter set: f = C0 xor Ck, so Ck = C0 xor f. The four ifs below spell out that
        // xor case by case.
        if (cc == 1) {

          out.append("C");

          int intC = 0;
          for (int j = 0; j < intToSLength; j++) {
            if (intToS.charAt(j) == '1') {
              intC = j + 1;
              out.append("<small>").append(intC).append("</small>");
            }
          }

          // Last cell of data row i, the same cell arrTableIndexer reached for this i.
          String prevFunc = arrTable.get((i * elmOneLineTable) + elmOneLineTable + elmOneLineTable - 1);

          out.append("&nbsp;=&nbsp;").append(prevFunc).append("&nbsp;&nbsp;&nbsp;=>&nbsp;&nbsp;&nbsp;C<small>").append(intC).append("</small>&nbsp;=&nbsp;");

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

          // Several letters set: start from C0 and xor in the coefficient of every proper nonempty
          // subset. Each subset is a smaller number than i, so its coefficient is already in
          // arrDot and arrFunc.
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

              // arrDot holds labels such as "13" and arrFunc holds their values at the same index.
              out.append(arrFunc.get(arrDot.indexOf(rez))).append("&nbsp;e&nbsp;");

              // Running xor: equal values give 0 and different values give 1.
              if (Integer.toString(one).equals(arrFunc.get(arrDot.indexOf(rez)))) {
                one = 0;
              } else {
                one = 1;
              }
            }
          }

          out.append("C");

          // Label of this coefficient: the 1-based positions of the set bits, so i = 5 with three
          // letters, "101", gives "13".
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

          // The coefficient for this set is the running xor combined with f(i), again by xor.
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

      // Progress grows with i across the 2^n assignments.
      output.publish((i * 100) / (int) (Math.pow(2, arrStringSize)));

      task.isCancelled();

    }

    StringBuilder out_three = new StringBuilder("P(");
    for (int i = 0; i < arrStringSize; i++) {
      out_three.append(arrString.get(i)).append(",&nbsp;");
    }
    out_three.setLength(out_three.length() - "&nbsp;".length() - ",".length());
    out_three.append(")&nbsp;=&nbsp;");

    // A function that is always false prints 0. Otherwise C0 = 1 adds a leading 1, and every other
    // coefficient equal to 1 adds the product of its letters. A label is read one digit per
    // letter, which works because letter positions stay below 10.
    if (flagTable == 0) {
      out_three.append("0");
    } else {

      if (arrFunc.get(0).equals("1")) {
        out_three.append("1&nbsp;e&nbsp;");
      }

      for (int i = 0; i < arrFunc.size(); i++) {
        if (!arrDot.get(i).equals("0")) {
          if (arrFunc.get(i).equals("1")) {
            for (int j = 0; j < arrDot.get(i).length(); j++) {
              String ress = arrDot.get(i).substring(j, j + 1);
              out_three.append(arrString.get(Integer.valueOf(ress) - 1));
            }
            out_three.append("&nbsp;e&nbsp;");
          }
        }
      }

      // Removes the last "&nbsp;e&nbsp;". For a function that is always true, only C0 is 1 and the
      // result is "1".
      out_three.setLength(out_three.length() - "&nbsp;e&nbsp;".length());

    }

    // Stored for myPZPZ, which puts both texts into its page.
    pzOne = out.toString();
    pzTwo = out_three.toString();

  }

  public String myTiTi (StringBuilder g, MainActivity.myAsyncTask.Progress output, final MainActivity.myAsyncTask task) {

    // Truth-table page: a title, the formula and arrTable. zamenaSymToNum rewrites g in place.
    StringBuilder html = new StringBuilder("<html><head><style type='text/css'>" +
        "@font-face" +
        "{" +
        "font-family:'ddd';" +
        "src:url('file:///android_asset/fonts/myfont.ttf');" +
        "}" +
        "</style></head>" +
        "<body style='-webkit-user-select:none;background:#ffffff;color:#000000;padding:3px;margin:3px;'>"
    );

    html.append(MainActivity.getInstance().getString(R.string.ti_string1)).append("<br><br>");

    // ']' is dropped after the code conversion, as proverka also drops it.
    String formula = zamenaSymToNum(g).replace("]", "");
    html.append(printFormulaHTMLKon(formula)).append("<br>");

    // The table is computed before the progress and cancel checks, so a cancelled task still
    // spends this work and then gets an empty page.
    opz(formula);
    opzToArray();

    output.publish(100);

    if (task.isCancelled()) {
      return "";
    }

    html.append(arrayToTable(arrTable)).append("<br><br><br></body></html>");

    return html.toString();
  }

  public String myPZPZ(StringBuilder g, MainActivity.myAsyncTask.Progress output, final MainActivity.myAsyncTask task) {

    // Page for the polynomial: the formula, its truth table, PZ's coefficient steps and the
    // result. opzToArray must run before arrayToTable and before PZ, which both read its fields.
    String titleOne = MainActivity.getInstance().getString(R.string.pz_string1),
           resZ = zamenaSymToNum(g).replace("]", "");

    String printF = printFormulaHTMLKon(resZ),
           tabTitle = MainActivity.getInstance().getString(R.string.pz_string2);

    opz(resZ);
    opzToArray();

    String table = arrayToTable(arrTable),
           titleTwo = MainActivity.getInstance().getString(R.string.pz_string3);
    // Fills pzOne and pzTwo, which the returned page reads.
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


    // Builds the HTML page for a Boolean formula or a vector of values (2 to 6 variables):
    // the truth table followed by the SKNF and SDNF forms.
    public String mySSSS(StringBuilder str, MainActivity.myAsyncTask.Progress mPrgrs, MainActivity.myAsyncTask aTask) {
        // Two paths. A formula gets its table from opz and opzToArray. A vector of 4 to 64 bits
        // gets a hand-written table with letters A, B and so on and its bits as the last column,
        // in the same row order opzToArray would use.
        StringBuilder strSKNFSDNF = new StringBuilder();
        String formulaString = zamenaSymToNum(str).replace("]", "");
        if (!onlyDigits(formulaString)) {
            strSKNFSDNF.append("<html><head><style type='text/css'>@font-face{font-family:'ddd';src:url('file:///android_asset/fonts/myfont.ttf');}</style></head><body style='-webkit-user-select:none;background:#ffffff;color:#000000;padding:3px;margin:3px;'>");
            strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string1));
            strSKNFSDNF.append("<br><br>");
            strSKNFSDNF.append(printFormulaHTMLKon(formulaString));
            strSKNFSDNF.append("<br>");
            strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string2));
            strSKNFSDNF.append("<br><br>");
            opz(formulaString);
            opzToArray();
            strSKNFSDNF.append(arrayToTable(arrTable));
            // A tautology has no conjunctive form, so only the resource text is shown; otherwise
            // SKNF selects the zero rows.
            if (flagTable == 1) {
                strSKNFSDNF.append("<br>1) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string3));
                strSKNFSDNF.append("<br>");
            } else {
                strSKNFSDNF.append("<br>1) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string4));
                strSKNFSDNF.append("<br><br>");
                // SKNF fills masSKNF and strSKNF, which the next lines print.
                SKNF(mPrgrs, aTask);
                strSKNFSDNF.append(arrayToTable(masSKNF));
                strSKNFSDNF.append("<br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string5));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string6));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(printFormulaHTMLKon(strSKNF));
            }
            // A function that is always false has no disjunctive form.
            if (flagTable == 0) {
                strSKNFSDNF.append("<br>2) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string7));
            } else {
                strSKNFSDNF.append("<br>2) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string8));
                strSKNFSDNF.append("<br><br>");
                // SDNF fills masSDNF and strSDNF; it runs only here, where flagTable is not 0.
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
            // The table and variable list are rebuilt from scratch; arrTable must be empty because
            // rows are appended.
            arrTable.clear();
            arrPerem.clear();

            // Two variables: row r holds the bits of r with A as the high bit, followed by vector
            // character r; the header holds "A", "B" and the function title from the resources.
            if (formulaString.length() == 4) {
                arrTable.add("A");
                arrTable.add("B");
                arrTable.add(MainActivity.getInstance().getString(R.string.ss_string11));

                arrTable.add("0");
                arrTable.add("0");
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

                // Three cells per row, the width arrayToTable, SKNF and SDNF read.
                elmOneLineTable = 3;
                arrPerem.add("A");
                arrPerem.add("B");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Blanks the function title after the table is printed. SKNF and SDNF copy this
                // header row, so their tables show an empty title cell.
                arrTable.set(2, " ");
            }

            // Three variables: eight rows counting from 000 to 111, each followed by one vector
            // character.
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

                // Four cells per row: three letters and the function.
                elmOneLineTable = 4;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Blanks the title cell of the header, index 3, before the forms copy it.
                arrTable.set(3, " ");
            }

            // Four variables: sixteen rows from 0000 to 1111.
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

                // Row 8: A becomes 1 and the second half of the vector begins.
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

                // Five cells per row.
                elmOneLineTable = 5;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Blanks the header's title cell at index 4.
                arrTable.set(4, " ");
            }

            // Five variables: 32 rows, A as the highest bit.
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

                // Row 16: A becomes 1 and B to E start again from 0000.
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

                // Six cells per row.
                elmOneLineTable = 6;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                arrPerem.add("E");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Blanks the header's title cell at index 5.
                arrTable.set(5, " ");
            }

            // Six variables: 64 rows of seven cells, A as the highest bit and F the lowest.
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

                // Row 16: B becomes 1 while A is still 0.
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

                // Row 32: A becomes 1 and the second half of the vector begins.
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

                // Row 48: A and B are both 1.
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

                // Seven cells per row; the header plus 64 rows give 455 cells.
                elmOneLineTable = 7;
                arrPerem.add("A");
                arrPerem.add("B");
                arrPerem.add("C");
                arrPerem.add("D");
                arrPerem.add("E");
                arrPerem.add("F");
                strSKNFSDNF.append(arrayToTable(arrTable));
                // Blanks the header's title cell at index 6.
                arrTable.set(6, " ");
            }
            // Sets flagTable the way opzToArray would, since the vector path never calls it.
            flagTable = -1;
            if (formulaString.matches("^[0]+$")) {
                flagTable = 0;
            }
            if (formulaString.matches("^[1]+$")) {
                flagTable = 1;
            }


            if (flagTable == 1) {
                strSKNFSDNF.append("<br>1) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string3));
                strSKNFSDNF.append("<br>");
            } else {
                strSKNFSDNF.append("<br>1) ");
                // Same steps as the formula path, with the vector-specific resource texts.
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string12));
                strSKNFSDNF.append("<br><br>");
                SKNF(mPrgrs, aTask);
                strSKNFSDNF.append(arrayToTable(masSKNF));
                strSKNFSDNF.append("<br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string5));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string6));
                strSKNFSDNF.append("<br><br>");
                strSKNFSDNF.append(printFormulaHTMLKon(strSKNF));
            }

            if (flagTable == 0) {
                strSKNFSDNF.append("<br>2) ");
                strSKNFSDNF.append(MainActivity.getInstance().getString(R.string.ss_string7));
            } else {
                strSKNFSDNF.append("<br>2) ");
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

    public String BitmapToBase64(Bitmap bitmap)
    {
        // Encodes the bitmap as JPEG at quality 100 and returns Base64 text with Android's DEFAULT
        // flags, for the img data URI in myLSLS.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Finds a small set of implicants that covers every 1 of a truth vector and returns each as
     * the minterm numbers it covers. "0110" gives ["1","2"]; "0111" gives ["1 3 ", "2 3 "], from
     * the implicants "-1" and "1-". The static lists are cleared first and stay filled after the
     * call.
     */
    public ArrayList<String> myMakKlaski(String input){

        allMinterms.clear();
        simpleImplikant.clear();
        allImplikants.setLength(0);
        masAll.clear();
        allYadro.clear();
        implikantBeforeYadro.clear();
        mintermsBeforeYadro.clear();
        allForYadro.clear();
        mas00.clear();

        // An input of only zeros, or an empty one, gives an empty result. The shared static lists
        // are cleared first, so results from an earlier call never leak into this one.
        if(input.matches("^0*$"))
        {
            return mas00;
        }

        int x=input.length();

        // Определить количество переменных
        int numberVar=0;
        // numberVar = log2 of the length for a power of two: 16 gives 4.
        while (x>1) {
            x=x>>1;
            numberVar++;
        }

        String buf=input;
        StringBuilder stringBuilder = new StringBuilder();


        // Найти все минтермы
        for (int i=0;i<buf.length();i++)
        {
            if (buf.charAt(i)=='1')
            {

                // Index i padded to numberVar bits is the minterm: 5 of 8 gives "101".
                String vsptmp=Integer.toBinaryString(i);
                stringBuilder.setLength(0);
                while (stringBuilder.length()<numberVar-vsptmp.length())
                {
                    stringBuilder.append("0");
                }
                allMinterms.add(stringBuilder+vsptmp);

            }
        }


        boolean flag=true; // критерий выхода из цикла


        String a1="";
        String a2="";

        ArrayList<String> minterms=new ArrayList<String>(); // массив -источник ( в первой итерации минтермы, затем результат предыдущей)
        ArrayList<String> implikant=new ArrayList<String>(allMinterms); // массив для результатов текущей итерации


        // Merge rounds: each pairs terms whose counts of '1' differ by one and that differ in
        // exactly one position, collecting the results for the next round. It stops after a round
        // with no merge.
        while (flag)
        {
            // копируем все импликанты для повторной обработки
            minterms=new ArrayList<String>(implikant);
            implikant.clear();
            flag=false;


            // идем по каждому  минтерму и ищем пару
            for (int i=0;i<minterms.size()-1;i++)  // перебор по всем минтермам
            {
                a1=minterms.get(i);

                // найти количество единиц обрабатываемой строки
                int colOfOneA1= kol1(a1);

                for (int g=i+1;g<minterms.size();g++) // пошел поиск пары
                {

                    a2=minterms.get(g);
                    // kol1 counts only '1's, so the '-' positions must also line up for myXorr to
                    // find a single difference.
                    if(kol1(a2)==colOfOneA1+1) // идем дальше
                    {
                        String impStr=myXorr(a1,a2); // функция определения импликанты

                        if (impStr!=null)
                        {

                            masAll.add(a1);
                            masAll.add(" ");
                            masAll.add(a2);
                            masAll.add(" ");
                            // The result is logged with '9' in place of '-'. A term that only
                            // appears as a result then does not match itself later, so only terms
                            // that really were merge inputs count as used when primes are picked.
                            masAll.add(impStr.replace("-","9"));
                            masAll.add("*");


                            // Skips duplicates, since different pairs can produce the same term.
                            if (implikant.indexOf(impStr)==-1) implikant.add(impStr);


                            allImplikants.append(impStr +" ");


                            flag=true; // функция получила результат, надо продолжить
                        }
                    }

                }
            }
            allImplikants.append("*");

            masAll.add("#");
            // Terms of this round that were never a merge input are prime. For "0111", "-1" and
            // "1-" are never inputs and are logged as "91" and "19", so both become prime in the
            // final round.
            for (int fff=0;fff<minterms.size();fff++)
            {
                if (masAll.indexOf(minterms.get(fff))==-1 && simpleImplikant.indexOf(minterms.get(fff))==-1)  simpleImplikant.add(minterms.get(fff));
            }


        }

        // Restores '-' in the log now that prime selection is done.
        for(int u=0;u<masAll.size();u++)  // фикс для возврата испсанных импликант в исходный вид
        {
            masAll.set(u,masAll.get(u).replace("9","-"));
        }





        ArrayList<String> mom0=new ArrayList<String>(); // массив для склеивания ядра и остальных,накопительный


        //////////////////////////////
        // ищем ядро
        /////////////////////////////
        int u=0;

        // Находим импликанты покрывающие единственный минтерм.
        //Заносим эти импликанты как ядро.
        // Заносим минтермы, покрываемые ядром.


        for (int r=0;r<allMinterms.size();r++)
        {
            // Counts the primes covering minterm r. With exactly one, that prime is essential and
            // all its minterms go into mom0.
            int znach=0;
            for (int j=0;j<simpleImplikant.size();j++)
            {
                if (myProv(allMinterms.get(r),simpleImplikant.get(j)))
                {
                    znach++;
                    u=j;
                }
            }
            if (znach==1)
            {
                if(allYadro.indexOf(simpleImplikant.get(u))==-1)
                {
                    allYadro.add(simpleImplikant.get(u));
                    if(mom0.indexOf(allMinterms.get(r))==-1) mom0.add(allMinterms.get(r));
                    for (int ii=0;ii<allMinterms.size();ii++)
                    {
                        if (myProv(allMinterms.get(ii),simpleImplikant.get(u)))
                        {
                            if(mom0.indexOf(allMinterms.get(ii))==-1) mom0.add(allMinterms.get(ii));
                        }
                    }
                }

            }
        }



        // With no essential prime, every minterm and every prime goes to the cover search.
        if (allYadro.isEmpty()) // не найдено ядро, поэтому импликанты и минтермы запоминаем для дальнейшей обработки
        {

            mintermsBeforeYadro=new ArrayList<String>(allMinterms);
            implikantBeforeYadro=new ArrayList<String>(simpleImplikant);
        }
        else
        {
            // Every prime is essential, so the result is exactly those primes.
            if (simpleImplikant.size()==allYadro.size())
            {
                for (int y=0;y<allYadro.size();y++)
                {
                    mas00.add(myPerekodirovka(allYadro.get(y)));
                }
                return mas00;
            }



            // теперь ищем минтермы НЕ покрытые ядром
            for (int g=0;g<allMinterms.size();g++)
            {
                // Minterms the essential primes leave uncovered.
                if (mom0.indexOf(allMinterms.get(g))==-1) mintermsBeforeYadro.add(allMinterms.get(g));
            }
            // The essential primes already cover everything.
            if(mintermsBeforeYadro.isEmpty())
            {
                for (int y=0;y<allYadro.size();y++)
                {
                    mas00.add(myPerekodirovka(allYadro.get(y)));
                }
                return mas00;
            }


            // теперь ищем импликанты не покрытые ядром
            for (int g=0;g<simpleImplikant.size();g++)
            {
                // Non-essential primes become candidates for covering the rest.
                if (allYadro.indexOf(simpleImplikant.get(g))==-1) implikantBeforeYadro.add(simpleImplikant.get(g));
            }
        }


        ArrayList<String> impliSelected=new ArrayList<String>();
        ArrayList<String> arrNatur=new ArrayList<String>();

        int arrNaturSize=0;
        int dlina=implikantBeforeYadro.size();
        // Exhaustive search when there are few candidates: 2^n < 25000 means at most 14. In a mask
        // from Integer.toBinaryString, the last character selects implicant 0.
        arrNaturSize=(int)Math.pow(2, dlina);
        if(arrNaturSize<25000){



            for (int gr=1;gr<arrNaturSize;gr++)
            {

                arrNatur.add(Integer.toBinaryString(gr));


            }


            for (int yy=0;yy<arrNatur.size();yy++)
            {
                mom0.clear();
                for (int yyy=0;yyy<arrNatur.get(yy).length();yyy++)
                {

                    if (arrNatur.get(yy).charAt(yyy)=='1')
                    {
                        // indexStart - 1 = length - yyy - 1, the implicant chosen by this bit; the
                        // mask "101" selects implicants 2 and 0.
                        int indexStart=(arrNatur.get(yy).length()-yyy);
                        for (int g=0;g<mintermsBeforeYadro.size();g++)
                        {
                            // myProv skips a '-' in either argument, so passing the implicant
                            // first gives the same answer.
                            if(myProv(implikantBeforeYadro.get(indexStart-1),mintermsBeforeYadro.get(g))
                                    && mom0.indexOf(mintermsBeforeYadro.get(g))==-1) mom0.add(mintermsBeforeYadro.get(g));
                        }

                    }

                }

                // The mask is kept when its implicants cover every remaining minterm.
                if (mom0.size()==mintermsBeforeYadro.size()) // слепок соответствует, это вариант
                {
                    impliSelected.add(arrNatur.get(yy));
                }
            }



            // теперь выбрать те варианты, где минимальное количество единиц в их слепке
            Collections.sort(impliSelected, new Comparator<String>() {
                @Override
                public int compare(String s1t, String s2t) {
                    int kolOneS1t=0;
                    for(int p1=0;p1<s1t.length();p1++)
                    {
                        if(s1t.charAt(p1)=='1') kolOneS1t++;
                    }
                    int kolOneS2t=0;
                    for(int p1=0;p1<s2t.length();p1++)
                    {
                        if(s2t.charAt(p1)=='1') kolOneS2t++;
                    }

                    if (kolOneS1t > kolOneS2t) {
                        return 1;
                    } else if (kolOneS1t == kolOneS2t) {
                        return 0;
                    } else
                    {
                        return -1;
                    }}});

            int kolVarOfMin=0;

            for (int h2=0;h2<impliSelected.get(0).length();h2++)
            {
                if(impliSelected.get(0).charAt(h2)=='1') kolVarOfMin++;
            }

            String bufStIsIn="";

            mom0.clear();

            // Keeps every mask that ties for the fewest implicants.
            mom0.add(impliSelected.get(0)); // оставляем только варианты с минимальным количеством импликант
            for(int k1=1;k1<impliSelected.size();k1++)
            {
                bufStIsIn=impliSelected.get(k1);
                int kolVarOfMin1=0;
                for (int k2=0;k2<bufStIsIn.length();k2++)
                {


                    if(bufStIsIn.charAt(k2)=='1') kolVarOfMin1++;
                }

                if(kolVarOfMin==kolVarOfMin1)
                {
                    mom0.add(bufStIsIn);  // такие записываем в массив
                }
            }

            arrNatur.clear();



            StringBuilder sb66=new StringBuilder();
            int posit=0;
            int inInd=0;
            String buffForS="";

            // Turns each mask into its implicant strings, separated by spaces.
            for (int y=0;y<mom0.size();y++) // имеем маску вида  001110111 при этом каждый бит соответствует импликанте
            {

                buffForS=mom0.get(y);
                sb66.setLength(0);

                for (int u1=0;u1<buffForS.length();u1++)
                {
                    if (buffForS.charAt(u1)=='1')
                    {

                        posit=buffForS.length()-u1;
                        inInd=posit-1;
                        sb66.append(implikantBeforeYadro.get(inInd)).append(" ");
                    }
                }
                arrNatur.add(sb66.toString());// в результате получаем сложную импликанту
            }



            for (int o=0;o<arrNatur.size();o++)
            {
                allForYadro.add(arrNatur.get(o));

            }

        }




        else{

            // таблица покрытия: строки - импликанты, столбцы - минтермы

            String [][] myMas=new String[implikantBeforeYadro.size()+1][mintermsBeforeYadro.size()+1];

            // creating 0 symbol
            for (int yu=0;yu<mintermsBeforeYadro.size()+1;yu++) // creating 0 symbol
            {
                for(int uu=0;uu<implikantBeforeYadro.size()+1;uu++)
                {
                    myMas[uu][yu]=" ";
                }
            }


            // adding legend horizontally
            for (int yu=0;yu<mintermsBeforeYadro.size();yu++)
            {
                myMas[0][yu+1]=mintermsBeforeYadro.get(yu);
            }


            // adding legend vertically
            for (int yu=0;yu<implikantBeforeYadro.size();yu++)
            {
                myMas[yu+1][0]=implikantBeforeYadro.get(yu);
            }


            // adding * where implex cover corresponding mintrem

            for (int sw=0;sw<mintermsBeforeYadro.size();sw++)
            {
                for(int jh=0;jh<implikantBeforeYadro.size();jh++)
                {
                    if(myProv(mintermsBeforeYadro.get(sw),implikantBeforeYadro.get(jh))) myMas[jh+1][sw+1]="*";
                }
            }



            // superMakKlaski returns one greedy cover, stored as a single candidate.
            allForYadro.add(TextUtils.join(" ",superMakKlaski(myMas)));

        }






        // The essential primes go into the result first.
        for (int t=0;t<allYadro.size();t++)
        {
            mas00.add(myPerekodirovka(allYadro.get(t)));
        }


        // Orders candidate covers by the total count of '0' and '1' characters, meaning fixed
        // literals, fewest first. Ties put the cover with more '1's, meaning fewer negated
        // letters, first.
        Collections.sort(allForYadro, new Comparator<String>() {
            @Override
            public int compare(String s1t, String s2t) {
                int kolOneS1t=0;
                for(int p1=0;p1<s1t.length();p1++)
                {
                    if(s1t.charAt(p1)=='1'||s1t.charAt(p1)=='0') kolOneS1t++;
                }

                int kolOneS2t=0;
                for(int p1=0;p1<s2t.length();p1++)
                {
                    if(s2t.charAt(p1)=='1'||s2t.charAt(p1)=='0') kolOneS2t++;
                }


                if (kolOneS1t > kolOneS2t) {
                    return 1;
                } else if (kolOneS1t == kolOneS2t) { // если количество импликант одинаково
                    int d1=0;
                    for(int p1=0;p1<s1t.length();p1++)
                    {
                        if(s1t.charAt(p1)=='1') d1++;
                    }

                    int d2=0;
                    for(int p1=0;p1<s2t.length();p1++)
                    {
                        if(s2t.charAt(p1)=='1') d2++;
                    }



                    if(d1<d2)
                    {
                        return 1;
                    }
                    else if (d1 == d2) {
                        return 0;
                    } else
                    {
                        return -1;
                    }

                } else
                {
                    return -1;
                }}});

        // Appends the best cover after the essentials. Both search paths add at least one
        // candidate, so get(0) has something to read.
        String [] delALLmask=allForYadro.get(0).split(" ");

        for(String ssd: delALLmask) mas00.add(myPerekodirovka(ssd));



        return mas00;
    }





    public ArrayList<String> superMakKlaski(String[][] thisMas)
    {

        // Greedy cover: repeatedly picks the column with the fewest stars, takes the last row with
        // a star in it, records that implicant, and deletes the row and every column it covers,
        // until only the label column is left.
        int startStrDel1=thisMas.length; // сохранили значение для отсеивания не найденного ранее ядра
        ArrayList<String> selectedImplicants=new ArrayList<String>();

        String[][] mMass=thisMas;


        int maxElem=1000;
        int summa=0;
        int delColumn=0;
        int sr=0;
        int iiString=0;
        ArrayList<Integer> onCor=new ArrayList<Integer>();


        while(mMass[0].length>1)  //loop until all columns delete
        {

            int chetCol=mMass[0].length;
            maxElem=1000;
            delColumn=0;

            for (int i3=1;i3<chetCol;i3++) // find minimum * in column
            {
                int chetStr=mMass.length;
                summa=0;
                for (int i1=1;i1<chetStr;i1++)
                {

                    if (mMass[i1][i3].equals("*"))
                    {
                        summa++;
                        iiString=i1;

                    }
                }
                // Before any row is deleted, a column with a single star marks an essential
                // implicant, which is also added to the static allYadro.
                if (summa==1 && startStrDel1==mMass.length) // иначе это не ядро, просто импликанта, покрывающая еденственную импликанту
                {
                    allYadro.add(mMass[iiString][0]);

                }


                // The first column with the fewest stars wins ties.
                if (summa<maxElem)
                {
                    maxElem=summa;
                    delColumn=i3;

                }


            }


            // sr ends as the last row with a star in the chosen column.
            for (int i4=1;i4<mMass.length;i4++)  // find the last row with * in the selected column
            {

                if (mMass[i4][delColumn].equals("*")) // find row with astericus
                {

                    int suma=0;
                    for (int i2=1;i2<mMass[0].length;i2++)  // go horizontally to count astericus
                    {
                        if (mMass[i4][i2].equals("*"))
                        {
                            suma++;
                        }
                    }
                    if (suma>0)
                    {

                        sr=i4; // remember the number of row with astericus

                    }
                }
            }

            // Records the implicant label from column 0 of the chosen row.
            selectedImplicants.add(mMass[sr][0]); // fill intermediate massive with this row ( implex)




            onCor.clear();
            int kolColForD1=mMass[0].length;
            for (int i6=1;i6<kolColForD1;i6++)  // go horizontally to cout astericus in selected row
            {
                if (mMass[sr][i6].equals("*"))
                {
                    onCor.add(i6);

                }
            }



            // d1 keeps column 0 and the columns the chosen row does not cover.
            String[][] d1 =new String[mMass.length][kolColForD1-onCor.size()];


            int indexItd=0;
            for (int t=0;t<kolColForD1;t++)
            {
                if (!onCor.contains(t))
                {
                    for (int u1=0;u1<mMass.length;u1++)
                    {
                        d1[u1][indexItd]=mMass[u1][t];
                    }
                    indexItd++;
                }
            }




            // d2 removes the chosen row; the loop ends when only the label column is left.
            String[][] d2=new String[d1.length-1][d1[0].length];


            int indexIt=0;
            for (int t=0;t<d1.length;t++)
            {
                if (t!=sr)
                {
                    for (int u1=0;u1<d1[0].length;u1++)
                    {
                        d2[indexIt][u1]=d1[t][u1];
                    }
                    indexIt++;
                }
            }



            mMass=d2;




        }




        return selectedImplicants;

    }

    /**
     * Counts the '1' characters in a term; '-' and '0' do not count.
     */
    public static int kol1(String st)
    {
        // определяем количество единиц в импликанте
        int summaOne=0;

        for (int t1=0;t1<st.length();t1++)
        {
            if (st.charAt(t1)=='1') summaOne++;
        }

        return summaOne;
    }

    /**
     * Merges two terms of equal length that differ in exactly one position into one with '-'
     * there: "010" and "011" give "01-". Returns null when they are equal or differ in two
     * positions.
     */
    public static String myXorr(String stA,String stB)
    {
        StringBuilder merged=new StringBuilder();

        int oCount=0;

        for (int l1=0;l1<stA.length();l1++)
        {

            if (stA.equals(stB)) return null;
            if (stA.charAt(l1)!=stB.charAt(l1) && oCount==1)  //equals failed second time, not equals
            {

                return null;
            }

            if (stA.charAt(l1)!=stB.charAt(l1) && oCount==0)  //equals failed, put minus and count++

            {

                merged.append("-");
                oCount++;
            }

            else
            {

                if (stA.charAt(l1)==stB.charAt(l1)) merged.append(stA.charAt(l1));
            }

        }
        return merged.toString();
    }

    /**
     * True when m and i6 agree at every position where neither has '-': "101" fits "1-1" but "100"
     * does not.
     */
    public static boolean myProv(String m,String i6)
    {

        // проверить входит ли минтерм в соответствующую импликанту
        boolean flagE=true;

        for (int n1=0;n1<m.length();n1++)
        {

            if (m.charAt(n1)=='-' || i6.charAt(n1)=='-') continue;
            if (m.charAt(n1)!=i6.charAt(n1))
            {
                flagE=false;
                break;
            }

        }

        return flagE;
    }

	// метод, генерирующий логическую схему
	public String myLSLS(StringBuilder strformul,
			final MainActivity.myAsyncTask.Progress progress, final MainActivity.myAsyncTask asyncTask,
                         Context context) {

		// Builds a page with the formula drawn as a gate circuit on a bitmap, embedded as a JPEG
		// data URI. Variable i is a vertical line at x = 20 + 20i. Gate i sits at x = 20 + 20·vars
		// + 90i, y = 60i, so gates step down and to the right in evaluation order. Each gate is 70
		// wide, with inputs at y+20 and y+40 (y+30 for negation) and output at y+30.
		StringBuilder HTML = new StringBuilder();
		HTML.append("<html>");
		
		HTML.append("<head><style type='text/css'>");
		HTML.append("@font-face{font-family:'ddd';");
		HTML.append("src:url('file:///android_asset/fonts/myfont.ttf');}");
		HTML.append("</style></head>");
		
		HTML.append("<body style='background:#ffffff;color:#000000;padding:3px;margin:3px;'>");
		HTML.append(MainActivity.getInstance().getString(R.string.ls_string1));
		HTML.append("<br><br>");

		// Works on a copy of the builder's text with ']' removed; strformul itself is not changed.
		opz(new String(strformul).replace("]", ""));

		// The circuit's input lines follow this order, constants included.
		ArrayList<String> tmpArrPerem = new ArrayList<String>(arrPerem);
		opzToArray();

		// Removes duplicates: the display texts directly, and the postfix entries with their [n]
		// references renumbered, so a subexpression that occurs twice gets one gate.
		ArrayList<String> myMasPolnoiForm = new ArrayList<String>(
				unikalArrayListPoln(masPolnoiForm));
		ArrayList<String> myMasNePolnoiForm = new ArrayList<String>(
				unikalArrayListNePoln(masNePolnoiForm));

		// Conjunction is shown side by side, so its code is dropped from the labels.
		for (int i = 0; i < myMasPolnoiForm.size(); i++) {
			myMasPolnoiForm.set(i, myMasPolnoiForm.get(i).replaceAll("3", ""));
		}

		// Width: margin, 20 per variable, 90 per gate and 10 pixels per character of the last
		// label. Height: 60 per gate plus 60 for the variable names.
		final int ls_width = 20 + 20 * tmpArrPerem.size() + 90
				* myMasNePolnoiForm.size()
				+ myMasPolnoiForm.get(myMasPolnoiForm.size() - 1).length() * 10;
		final int ls_height = 60 + 60 * myMasNePolnoiForm.size();

		// RGB_565 has no alpha, so getPixel returns opaque values; the scans below compare them
		// with 0xff000000 (black) and 0xffffffff (white).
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

			if (e == '2' && FlagLog == 0)
				drawNok(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '2' && FlagLog != 0)
				drawNokBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '3' && FlagLog == 0)
				drawKon(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '3' && FlagLog != 0)
				drawKonBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '4' && FlagLog == 0)
				drawDiz(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '4' && FlagLog != 0)
				drawDizBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '6' && FlagLog == 0)
				drawEkv(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '6' && FlagLog != 0)
				drawEkvBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '7' && FlagLog == 0)
				drawSum2(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '7' && FlagLog != 0)
				drawSum2Bur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '8' && FlagLog == 0)
				drawShtrih(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '8' && FlagLog != 0)
				drawShtrihBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '9' && FlagLog == 0)
				drawStrelka(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
			else if (e == '9' && FlagLog != 0)
				drawStrelkaBur(step_ls_pole + i * 90, i * 60, myCanvaLS, paint);
		}

		// рисуем соединяющие линии
		for (int i = myMasNePolnoiForm.size() - 1; i >= 0; i--) {
			int start_x1, start_y1, stop_x, stop_y1, cikl1, cikl2, start_x2, start_y2;
			int c1, c2;

			if (myMasNePolnoiForm
					.get(i)
					.charAt(myMasNePolnoiForm.get(i).length() - 1) == '2') {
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
					stop_x = 20 + 20 * tmpArrPerem.size() + (c1 + 1) * 90 - 20;
					stop_y1 = start_y1;

					myCanvaLS.drawLine(stop_x, stop_y1, start_x1, stop_y1,
							paint);
					myCanvaLS.drawLine(stop_x, (c1 + 1) * 60 + 30 - 60,
							stop_x, stop_y1, paint);
				}

			}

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
			// first two count variable columns, the last counts gates. Cancellation returns an
			// empty string.
			progress.publish(i * 33 / tmpArrPerem.size());
			if (asyncTask.isCancelled())
				return "";
		}

		paint.setColor(Color.BLACK);

		for (int i = 0; i < tmpArrPerem.size(); i++) {
			for (int j = 0; j < step_hor_line; j++) {
				int k = i * 20 + 20;

				if (bitmap.getPixel(k, j) == 0xffffffff
						&& bitmap.getPixel(k + 1, j) == 0xff000000) {
					myCanvaLS.drawPoint((float) k, (float) j, paint);
				}
			}
			progress.publish(i * 33 / tmpArrPerem.size() + 33);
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
		
		if (FlagNot == 0) { //если не бурбаки и не полиск, то отрицание рисуется чертой над текстом
			for (int i = 0; i < myMasPolnoiForm.size(); i++) {
				drawPrintTextNot(printFormulaHTMLKon(myMasPolnoiForm.get(i)), myCanvaLS, paint, 60 + step_ls_pole + i * 90, 60 * i + 23);
			}
			
		} else
		
			for (int i = 0; i < myMasPolnoiForm.size(); i++) {
				myCanvaLS.drawText(myMasPolnoiForm.get(i), 60 + step_ls_pole + i * 90, 60 * i + 23, paint);
			
			}
		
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
		Collections.reverse(symbols);
		String text = TextUtils.join("", symbols);

		float[] widths = new float[text.length()];
		p.getTextWidths(text, widths);
		c.drawText(text, x, y, p);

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
				if (cells.get(j).matches(".*colspan=[0-9]+ .*")) {
					// черта над несколькими символами
					int span = Integer.valueOf(cells.get(j).replaceFirst(".*colspan=([0-9]+) .*", "$1"));
					int width = 0;
					for (int k = symbol; k < symbol + span; k++) {
						width += (int) widths[k];
					}
					float lineY = y - p.getTextSize() + 2 - i * 3;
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
		mrect.set(x - 106, y - 30, x + 14, y + 90);

		c.drawArc(mrect, 341, 39, false, p);

		c.drawLine(x + 10, y + 10, x + 20, y + 10, p);
		c.drawLine(x + 10, y + 50, x + 20, y + 50, p);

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

    // функции для вывода изображения вентилей

    // вспомогательная функция для вывода рисунка конъюнкции
    // X, Y координаты расположения вентиля
    public Canvas drawKonBur(int X, int Y, Canvas canvas, Paint paint){
        paint.setColor(Color.BLACK);
        canvas.drawLine(X+10, Y+10, X+10, Y+50, paint);
        canvas.drawLine(X+10, Y+10, X+30, Y+10, paint);
        canvas.drawLine(X+10, Y+50, X+30, Y+50, paint);
        canvas.drawLine(X, Y+20, X+10, Y+20, paint);
        canvas.drawLine(X, Y+40, X+10, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setStyle(Paint.Style.STROKE);


        RectF rectFbur = new RectF();
        rectFbur.set(X+10,Y+10 , X+50, Y+51);
        canvas.drawArc(rectFbur,270,180,false,paint);

        return canvas;
    };

    // вспомогательная функция для вывода рисунка конъюнкции с инверсией на выходе
    // X, Y координаты расположения вентиля
    public Canvas drawShtrihBur(int X, int Y, Canvas canvas,  Paint paint){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(X+10, Y+10, X+10, Y+50, paint);
        canvas.drawLine(X+10, Y+10, X+30, Y+10, paint);
        canvas.drawLine(X+10, Y+50, X+30, Y+50, paint);
        canvas.drawLine(X, Y+20, X+10, Y+20, paint);
        canvas.drawLine(X, Y+40, X+10, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);


        RectF rectFbur = new RectF();
        rectFbur.set(X+10,Y+10 , X+50, Y+51);
        canvas.drawArc(rectFbur,270,180,false,paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+54,Y+30, 4,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+54,Y+30, 4,paint);

        return canvas;
    };

    // вспомогательная функция для вывода рисунка эквивалентности (с инверсией на выходе)
    // X, Y координаты расположения вентиля
    public Canvas drawEkvBur(int X, int Y, Canvas canvas, Paint paint) {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);

        RectF rectFbur = new RectF();
        rectFbur.set(X-106, Y-30, X+14, Y+90);
        canvas.drawArc(rectFbur,341,39,false,paint);

        rectFbur.set(X-102, Y-30, X+10, Y+90);
        canvas.drawArc(rectFbur,340,40,false,paint);

        canvas.drawLine(X+10, Y+10, X+20, Y+10, paint);
        canvas.drawLine(X+10, Y+50, X+20, Y+50, paint);
        canvas.drawLine(X, Y+20, X+13, Y+20, paint);
        canvas.drawLine(X, Y+40, X+13, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);

        rectFbur.set(X-33, Y+10, X+57, Y+100);
        canvas.drawArc(rectFbur,270,58,false,paint);

        rectFbur.set(X-34, Y-41, X+58, Y+51);
        canvas.drawArc(rectFbur,33,57,false,paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+53,Y+30, 4,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+53,Y+30, 4,paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка дизъюнкции с инверсией на выходе (элемент "стрелка")
    // X, Y координаты расположения вентиля
    public Canvas drawStrelkaBur(int X, int Y, Canvas canvas,  Paint paint)
    {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);

        RectF rectFbur = new RectF();
        rectFbur.set(X-106, Y-30, X+14, Y+90);
        canvas.drawArc(rectFbur,340,40,false,paint);

        canvas.drawLine(X+10, Y+10, X+20, Y+10, paint);
        canvas.drawLine(X+10, Y+50, X+20, Y+50, paint);
        canvas.drawLine(X, Y+20, X+13, Y+20, paint);
        canvas.drawLine(X, Y+40, X+13, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);

        rectFbur.set(X-33, Y+10, X+57, Y+100);
        canvas.drawArc(rectFbur,270,58,false,paint);

        rectFbur.set(X-34, Y-41, X+58, Y+51);
        canvas.drawArc(rectFbur,33,57,false,paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+53,Y+30, 4,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+53,Y+30, 4,paint);

        return canvas;
    };

    // вспомогательная функция для вывода рисунка суммы по модулю 2
    // X, Y координаты расположения вентиля
    public Canvas drawSum2Bur(int X, int Y, Canvas canvas, Paint paint)
    {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);

        RectF rectFbur = new RectF();
        rectFbur.set(X-106, Y-30, X+14, Y+90);
        canvas.drawArc(rectFbur,341,39,false,paint);

        rectFbur.set(X-102, Y-30, X+10, Y+90);
        canvas.drawArc(rectFbur,340,40,false,paint);

        canvas.drawLine(X+10, Y+10, X+20, Y+10, paint);
        canvas.drawLine(X+10, Y+50, X+20, Y+50, paint);
        canvas.drawLine(X, Y+20, X+13, Y+20, paint);
        canvas.drawLine(X, Y+40, X+13, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);

        rectFbur.set(X-33, Y+10, X+57, Y+100);
        canvas.drawArc(rectFbur,270,58,false,paint);

        rectFbur.set(X-34, Y-41, X+58, Y+51);
        canvas.drawArc(rectFbur,33,57,false,paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка конъюнкции
    // X, Y координаты расположения вентиля
    public Canvas drawKon(int X, int Y, Canvas canvas, Paint paint){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(X+20, Y, X+50, Y+60, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(X, Y+20, X+20, Y+20, paint);
        canvas.drawLine(X, Y+40, X+20, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setTextSize(12);
        canvas.drawText("&",X+30, Y+15, paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка инверсии (отрицания)
    // X, Y координаты расположения вентиля
    public Canvas drawNokBur(int X,int Y, Canvas canvas, Paint paint)
    {
        paint.setColor(Color.BLACK);

        canvas.drawLine(X+20, Y+10, X+20, Y+50, paint);
        canvas.drawLine(X+20, Y+10, X+50, Y+30, paint);
        canvas.drawLine(X+20, Y+50, X+50, Y+30, paint);
        canvas.drawLine(X, Y+30, X+20, Y+30, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+53,Y+30, 4,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+53,Y+30, 4,paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка инверсии (отрицания)
    // X, Y координаты расположения вентиля
    public Canvas drawNok(int X, int Y, Canvas canvas, Paint paint){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(X+20, Y, X+50, Y+60, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(X, Y+30, X+20, Y+30, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setTextSize(12);
        canvas.drawText("1",X+30, Y+15, paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка эквивалентности
    // X, Y координаты расположения вентиля
    public Canvas drawEkv(int X, int Y, Canvas canvas, Paint paint){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(X+20, Y, X+50, Y+60, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(X, Y+20, X+20, Y+20, paint);
        canvas.drawLine(X, Y+40, X+20, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setTextSize(12);
        canvas.drawText("=1",X+30, Y+15, paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка суммы по модулю два
    // X, Y координаты расположения вентиля
    public Canvas drawSum2(int X, int Y, Canvas canvas, Paint paint){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(X+20, Y, X+50, Y+60, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(X, Y+20, X+20, Y+20, paint);
        canvas.drawLine(X, Y+40, X+20, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setTextSize(12);
        canvas.drawText("=1",X+30, Y+15, paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка функции Шеффера
    // X, Y координаты расположения вентиля
    public Canvas drawShtrih(int X, int Y, Canvas canvas, Paint paint){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(X+20, Y, X+50, Y+60, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(X, Y+20, X+20, Y+20, paint);
        canvas.drawLine(X, Y+40, X+20, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setTextSize(12);
        canvas.drawText("&",X+30, Y+15, paint);
        return canvas;
    };

    // вспомогательная функция для вывода рисунка дизъюнкции с инверсией на выходе (элемент "стрелка")
    // X, Y координаты расположения вентиля
    public Canvas drawStrelka(int X, int Y, Canvas canvas, Paint paint){
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(X+20, Y, X+50, Y+60, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(X, Y+20, X+20, Y+20, paint);
        canvas.drawLine(X, Y+40, X+20, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(X+50,Y+30, 5,paint);
        paint.setTextSize(12);
        canvas.drawText("1",X+30, Y+15, paint);
        return canvas;
    };

    // функции для преобразования входных и выходных фунций в структуру

    public ArrayList<String> unikalArrayListPoln(ArrayList<String> inArr){
        // заполнение выходного массива уникальными элементами из массива inArr
        ArrayList<String> outArr = new ArrayList<String>();
        for (int i = 0; i<inArr.size(); i++)
        {
            if (outArr.indexOf(inArr.get(i))==-1)
            {
                outArr.add(inArr.get(i));
            }
        }
        return outArr;
    };

    public ArrayList<String> unikalArrayListNePoln(ArrayList<String> inArr){
        // удаление из массива inArr дубликатов и корректировка индексов, возвращаемый массив будет UnikalArrayList
        ArrayList<String> workArr = new ArrayList<String>(inArr);
        ArrayList<String> outArr = new ArrayList<String>();
        boolean tEn = true;
        while (tEn == true)
        {
            tEn = false;
            for (int i = 0; i < workArr.size(); i++)
            {
                if (outArr.indexOf(workArr.get(i))==-1)
                {
                    outArr.add(workArr.get(i));
                } else {
                    int x = outArr.indexOf(workArr.get(i));
                    for (int k = i+1; k < workArr.size(); k++)
                    {
                        if (workArr.get(k).matches("^\\[[0-9]+\\]2$"))
                        {
                            //разбираем строку на составные части
                            String str1 = workArr.get(k).replaceFirst("^(\\[)[0-9]+\\]2$","$1");
                            String str2 = workArr.get(k).replaceFirst("^\\[([0-9]+)\\]2$","$1");
                            String str3 = workArr.get(k).replaceFirst("^\\[[0-9]+(\\]2)$","$1");
                            int y = 0;
                            if (Integer.valueOf(str2) == i)
                            {
                                y = x;
                            } else if (Integer.valueOf(str2) > i) {
                                y = Integer.valueOf(str2) -1;
                            } else {
                                y = Integer.valueOf(str2);
                            }
                            outArr.add(str1+String.valueOf(y)+str3);
                            continue;
                        };
                        if (workArr.get(k).matches("^[A-Z]\\[[0-9]+\\][3-9]$"))
                        {
                            //разбираем строку на составные части
                            String str1 = workArr.get(k).replaceFirst("^([A-Z]\\[)[0-9]+\\][3-9]$","$1");
                            String str2 = workArr.get(k).replaceFirst("^[A-Z]\\[([0-9]+)\\][3-9]$","$1");
                            String str3 = workArr.get(k).replaceFirst("^[A-Z]\\[[0-9]+(\\][3-9])$","$1");
                            int y = 0;
                            if (Integer.valueOf(str2) == i)
                            {
                                y = x;
                            } else if (Integer.valueOf(str2) > i) {
                                y = Integer.valueOf(str2) -1;
                            } else {
                                y = Integer.valueOf(str2);
                            }
                            outArr.add(str1+String.valueOf(y)+str3);
                            continue;
                        };
                        if (workArr.get(k).matches("^\\[[0-9]+\\][A-Z][3-9]$"))
                        {
                            //разбираем строку на составные части
                            String str1 = workArr.get(k).replaceFirst("^(\\[)[0-9]+\\][A-Z][3-9]$","$1");
                            String str2 = workArr.get(k).replaceFirst("^\\[([0-9]+)\\][A-Z][3-9]$","$1");
                            String str3 = workArr.get(k).replaceFirst("^\\[[0-9]+(\\][A-Z][3-9])$","$1");
                            int y = 0;
                            if (Integer.valueOf(str2) == i)
                            {
                                y = x;
                            } else if (Integer.valueOf(str2) > i) {
                                y = Integer.valueOf(str2) -1;
                            } else {
                                y = Integer.valueOf(str2);
                            }
                            outArr.add(str1+String.valueOf(y)+str3);
                            continue;
                        };
                        if (workArr.get(k).matches("^\\[[0-9]+\\]\\[[0-9]+\\][3-9]$"))
                        {
                            //разбираем строку на составные части
                            String str1 = workArr.get(k).replaceFirst("^(\\[)[0-9]+\\]\\[[0-9]+\\][3-9]$","$1");
                            String str2 = workArr.get(k).replaceFirst("^\\[([0-9]+)\\]\\[[0-9]+\\][3-9]$","$1");
                            String str3 = workArr.get(k).replaceFirst("^\\[[0-9]+(\\]\\[)[0-9]+\\][3-9]$","$1");
                            String str4 = workArr.get(k).replaceFirst("^\\[[0-9]+\\]\\[([0-9]+)\\][3-9]$","$1");
                            String str5 = workArr.get(k).replaceFirst("^\\[[0-9]+\\]\\[[0-9]+(\\][3-9])$","$1");
                            int y1 = 0;
                            int y2 = 0;
                            if (Integer.valueOf(str2) == i)
                            {
                                y1 = x;
                            } else if (Integer.valueOf(str2) > i) {
                                y1 = Integer.valueOf(str2) -1;
                            } else {
                                y1 = Integer.valueOf(str2);
                            }
                            if (Integer.valueOf(str4) == i)
                            {
                                y2 = x;
                            } else if (Integer.valueOf(str4) > i) {
                                y2 = Integer.valueOf(str4) -1;
                            } else {
                                y2 = Integer.valueOf(str4);
                            }
                            outArr.add(str1+String.valueOf(y1)+str3+String.valueOf(y2)+str5);
                            continue;
                        };
                        outArr.add(workArr.get(k));
                    }
                    workArr =  new ArrayList<String>(outArr);
                    outArr = new ArrayList<String>();
                    tEn = true;
                    break;
                }
            }
        }
    return outArr;
    }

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
        String s = zamenaSymToNum(sb).replace("]", "");

        if (!onlyDigits(s)) {

            sh.append(printFormulaHTMLKon(s));
            sh.append("<br>");
            sh.append(MainActivity.getInstance().getString(R.string.kk_string2));
            sh.append("<br><br>");
            opz(s);
            opzToArray();
            sh.append(arrayToTable(arrTable));
            if (flagTable == 1) {
                return sh.append("<br>" + MainActivity.getInstance().getString(R.string.kk_string3) + "<br><br><br><br></body></html>").toString();
            }
            if (flagTable == 0) {
                return sh.append("<br>" + MainActivity.getInstance().getString(R.string.kk_string4) + "<br><br><br><br></body></html>").toString();
            }
            sh.append("<br>");
            sh.append(MainActivity.getInstance().getString(R.string.kk_string5));
            sh.append("<br><br>");
            c = 9;
        } else {
            sh.append(printFormulaHTMLKon(s));
            sh.append("<br>");
            sh.append(MainActivity.getInstance().getString(R.string.kk_string2));
            sh.append("<br><br>");
            arrTable.clear();
            arrPerem.clear();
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
                elmOneLineTable = 3;
                arrPerem.add("A");
                arrPerem.add("B");
                sh.append(arrayToTable(arrTable));
                arrTable.set(2, " ");
            }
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

            binString = s;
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

        StringBuilder arrPeremOne = new StringBuilder("");

        for (int i = 0; i < arrPerem.size(); i++) {
            if (arrPerem.get(i).equals("0") || arrPerem.get(i).equals("1")) continue;
            arrPeremOne.append(arrPerem.get(i));
        }
        String kletka = "";
        int c_bit = 0;
        int r_bit = 0;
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
            default:
                c = 0;
                r = 0;
                break;
        }

        String[][] Table = new String[r][c];
        Table[0][0] = kletka;

        // Row headers in Gray code order
        for (int i = 0; i < r - 1; i++) {
            String binTxt = Integer.toBinaryString(i ^ (i >> 1));
            StringBuilder nullMass = new StringBuilder("");
            for (int q = 0; q < r_bit - binTxt.length(); q++) {
                nullMass.append("0");
            }
            Table[i + 1][0] = nullMass + binTxt;
            pr.publish(i * 20 / (r - 1));
            if (asynct.isCancelled()) return "";
        }

        // Column headers in Gray code order
        for (int i = 0; i < c - 1; i++) {
            String binTxt = Integer.toBinaryString(i ^ (i >> 1));
            StringBuilder nullMass = new StringBuilder("");
            for (int q = 0; q < c_bit - binTxt.length(); q++) {
                nullMass.append("0");
            }
            Table[0][i + 1] = nullMass + binTxt;
            pr.publish(20 + i * 20 / (c - 1));
            if (asynct.isCancelled()) return "";
        }

        int bufi = 0;
        for (int i = 1; i < r; i++) {
            for (int j = 1; j < c; j++) {
                bufi = Integer.parseInt(Table[i][0] + Table[0][j], 2);
                Table[i][j] = String.valueOf(binString.charAt(bufi));
            }
            pr.publish(40 + i * 30 / r);
            if (asynct.isCancelled()) return "";
        }
        sh.append("<table style='font-family:ddd;color:black;' CELLPADDING=5 CELLSPACING=0>");

        for (int i = 0; i < r; i++) {
            sh.append("<tr align=center>");
            for (int j = 0; j < c; j++) {
                if (i > 0 && j > 0) {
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
            pr.publish(69 + i * 30 / r);
            if (asynct.isCancelled()) return "";
        }
        sh.append("</table>");

        ArrayList<String> result = new ArrayList<>(myMakKlaski(binString));

        pr.publish(100);
        if (asynct.isCancelled()) return "";

        StringBuilder mconvertParSec = new StringBuilder("");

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
        sh.append(printFormulaHTMLOtr(eqvAll(arrPeremOne.toString(), result))).append("<br>");
        sh.append("<small>").append(MainActivity.getInstance().getString(R.string.kk_string8)).append("</small>").append("<br>");
        sh.append("<br>");
        sh.append("<br>");
        sh.append("<br>");
        sh.append("</body></html>");
        return sh.toString();
    }

	/*===============================================
    функции и переменные для myUFUF
    ===============================================*/


	public static int opredelitSimbol(char ch) {
        //числа
        if ( ((ch=='9') || (ch=='2') || (ch=='3') || (ch=='4') || (ch=='5') || (ch=='6') || (ch=='7') || (ch=='8')) ) return 2;
            else if ((ch=='(') || (ch==')')) return 3;
				else if ((ch=='{') || (ch=='}')) return 4;
        return 1;
    }

    public static int prioritet(char ch) {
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

        opz(zamenit(umnogenie(zamenaSymToNum(x).replace("]",""))));
        opzToArray();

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

            _masNePolnoiForm = masNePolnoiForm;
            _masPolnoiForm = masPolnoiForm;
            _opzSkob = opzSkob;

            for (int ii=0; ii < _masPolnoiForm.size(); ii++) {

                if ((ii*100)/_masPolnoiForm.size()>proc) {
                    proc=(ii*100)/_masPolnoiForm.size();
                    pg.publish(proc);
                }
                if (asyncTask.isCancelled()) return "";

                strPart = _masPolnoiForm.get(ii);
                result.append(Karno(strPart,aspect)); //вывод картинки

                if (ravno(_masPolnoiForm.get(ii),oneValueKarno)) continue;

                _masNePolnoiForm2 = new ArrayList<String>(_masNePolnoiForm);

                //ищем, какие, выделенные скобками, члены надо склеить _masPolnoiForm.get(ii) и oneValueKarno
                _rows = new ArrayList<Integer>();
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
                int removed = 0;
                for (int i = 0; i < maxi; i++) {
                    // _rows is sorted ascending, so every earlier removal shifts the later indices
                    // down by one; subtracting the count removed so far corrects for that.
                    // Example: rows 2,5,6 remove positions 2, 4 and 4.
                    _masNePolnoiForm.remove(_rows.get(i) - removed);
                    removed++;
                }


                ArrayList<String> newpol = new ArrayList<String>();
                int indNewKarno;
                if (_rows.indexOf(0)==-1) {
                    for (int i = 0; i < ii - _rows.size() + 1; i++)
                        newpol.add(_masNePolnoiForm.get(i));
                }

                indNewKarno = newpol.size();

                newpol.add(oneValueKarno);
                for (int mmm = ii+1; mmm < copymasNePolnoiForm.size(); mmm++) {
                    newpol.add(copymasNePolnoiForm.get(mmm));
                }
                // removed is now how many entries the merge removed. Later [n] references that
                // point at or past the merged slot are shifted down by this amount so they still
                // name the same entries in newpol.
                removed = _masNePolnoiForm2.size() - newpol.size();
                for (int lll2 = indNewKarno+1; lll2 < newpol.size(); lll2++) {
                    Matcher matcher = p_myUFUF_pp.matcher(newpol.get(lll2));
                    if (matcher.find()) {
                        StringBuffer sb = new StringBuffer();
                        do {
                            // отрезаем все номера >= индекса заменяемого элемента
                            if (Integer.valueOf(matcher.group(1)) >= indNewKarno) matcher.appendReplacement(sb, "["+String.valueOf(Integer.valueOf(matcher.group(1)) - removed)+"]");
                        } while (matcher.find());
                        matcher.appendTail(sb);
                        newpol.set(lll2, sb.toString());
                    }
                }

                //удалить лишние скобки, вставить нужные
                //меняем X2 на {X}, XY3 на X3Y
                for (int lll2 = 0; lll2 < newpol.size(); lll2++) {
                    newpol.set(lll2,p_myUFUF_1.matcher(newpol.get(lll2)).replaceAll("{$1}"));
                    newpol.set(lll2,p_myUFUF_2.matcher(newpol.get(lll2)).replaceAll("{[$1]}"));
                    newpol.set(lll2,p_myUFUF_3.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                    newpol.set(lll2,p_myUFUF_4.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                    newpol.set(lll2,p_myUFUF_5.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                    newpol.set(lll2,p_myUFUF_6.matcher(newpol.get(lll2)).replaceAll("$1$3$2"));
                }

                int maxis=_opzSkob.size();
                for (int lll2=0;lll2<maxis;lll2++) {
                    if (_opzSkob.get(lll2) > indNewKarno) _opzSkob.set(lll2, _opzSkob.get(lll2)-removed);
                }

                while (_opzSkob.indexOf(Integer.valueOf(indNewKarno))!=-1)
                    _opzSkob.remove(_opzSkob.indexOf(Integer.valueOf(indNewKarno)));

                newpol.set(indNewKarno, "(" + newpol.get(indNewKarno) + ")");
                for (int lll2 = 0; lll2 < _opzSkob.size(); lll2++) {
                    lll=_opzSkob.get(lll2);
                    if (lll>=0) newpol.set(lll, "(" + newpol.get(lll) + ")");
                }

                //при помощи matcher.appendReplacement строки многочлена вставляем вместо например [3] содержимое 3 массива
                for (int lll2 = 0; lll2 < newpol.size(); lll2++) {
                    Matcher matcher = p_myUFUF_ppp.matcher(newpol.get(lll2));
                    if (matcher.find()) {
                        StringBuffer sb = new StringBuffer();
                        do {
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

                if (elmOneLineTable==1) strUF = arrTable.get(0);
                else strUF = masPolnoiForm.get(masPolnoiForm.size() - 1);

                result.append(printFormulaHTMLKon(strUF));
                flag = true;
                break;
            } //for (int ii=0; ii < masPolnoiForm.size(); ii++)
        } //while (flag)

        result.append("<br><br><br></body></html>");
        return result.toString();
    };

}
