package ru.galvitia.maxim.eXpimal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
 * Вспомогательный классец
 */
public class functions {

    public ArrayList<String> arrPerem = new ArrayList();
    public ArrayList<String> arrTable = new ArrayList();
    public ArrayList<String> masSDNF = new ArrayList();
    public ArrayList<String> masSKNF = new ArrayList();
    public int elmOneLineTable;
    public String strSDNF;
    public String strSKNF;

    /**
     * Функция сравнения эквивалентности пользовательской и нашей СКНФ или СДНФ
     *
     * @param userExp - пользовательское выражение
     * @param ourExp  - наше выражение
     * @return эквиваленты или нет
     */
    public boolean ravno(String userExp, String ourExp) {
        // Any operator code 5 to 9 in the user's expression makes it non-equivalent at once; only
        // "3" (conjunction) and "4" (disjunction) may appear in a normal form.
        if (userExp.matches("^.*[56789].*$")) // Допустимы только конъюнкция и дизъюнкция
            return false;
        // A constant result of "1" or "0" can only be matched by exactly the same string, so the
        // term-sorting comparison below is skipped for that case.
        if ((ourExp.equals("1") || ourExp.equals("0")) && !userExp.equals(ourExp)) // Наше выражение - константа, а пользовательское с ней не совпадает
            return false;
        // All round brackets are removed, so "(A4B)3C" is compared as the flat string "A4B3C";
        // grouping is ignored and only the multiset of factors per term counts.
        String[] mass1 = userExp.replace("(", "").replace(")", "").split("4"); // Режем скобки
        String[] mass2 = ourExp.split("4"); // Режем по разделителю "4"
        // Factors are sorted inside each term, then the terms themselves are sorted, so "B3A4C"
        // and "C4A3B" both become "A3B4C" and compare equal.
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
        // A separator is appended after every part and the last character is cut, so the separator
        // must be exactly one character long.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
            builder.append(separator);
        }
        // An empty array leaves the builder empty, and the length of -1 then throws
        // StringIndexOutOfBoundsException.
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
        // The table is flat, one row every elmOneLineTable cells, with the function value in the
        // last cell; the header row is copied first so that row indexes in mas match the layout of
        // arrTable.
        ArrayList<String> mas = new ArrayList();
        for (int i = 0; i < elmOneLineTable; i++)
            mas.add(arrTable.get(i)); // Первая строка таблицы
        // Index 2*elmOneLineTable-1 is the value cell of the first data row; for 3 cells per row
        // that is 5, then 8, 11 and so on.
        for (int i = elmOneLineTable - 1 + elmOneLineTable, size = arrTable.size(); i < size; i += elmOneLineTable)
            // Идем по значениям функции в таблице
            if (arrTable.get(i).equals("1")) { // Если единичка
                for (int k = i - elmOneLineTable + 1; k <= i; k++) // Скидываем всю строку
                    mas.add(arrTable.get(k));
            }
        StringBuilder StrSDNF = new StringBuilder();
        int i = elmOneLineTable;
        // end is the last cell of the current row that gets compared; rows shorter than
        // arrPerem.size() plus the constant offset would make the inner loop read past the row.
        int end = arrPerem.size() - 1 + elmOneLineTable; // Конечный индекс сравниваемых значений в строке
        // Each constant "0" or "1" among the arguments moves the start to the right, so constant
        // columns are skipped and key says which arrPerem entry matches the first compared cell.
        for (int j = 0, size = arrPerem.size(); j < size; j++)
            if (arrPerem.get(j).equals("0") || arrPerem.get(j).equals("1")) // Пропускаем константы среди аргументов
                i++;
        int key = i - elmOneLineTable; // Номер аргумента, с которого начинаем связывать значения
        StringBuilder murka = new StringBuilder();
        // Each pass builds one conjunction: a cell of "1" gives the variable as it is, any other
        // value gives it wrapped in {} for negation.
        for (int size = mas.size(); i < size; i += elmOneLineTable, end += elmOneLineTable) { // Проходимся по строкам
            murka.setLength(0); // Зачищаем
            for (int k = 0, j = i; j <= end; j++)
                if (mas.get(j).equals("1")) {
                    murka.append(arrPerem.get(key + k));
                    k++;
                } else {
                    murka.append("{")
                            .append(arrPerem.get(key + k))
                            .append("}");
                    k++;
                }
            StrSDNF.append(murka)
                    .append("4");
            // Progress is mapped into the upper half, 50 to 100, while SKNF reports into 0 to 50.
            publisher.publish((i + elmOneLineTable) * 50 / size + 50);
            // The result of the cancellation check is thrown away, so the loop keeps running after
            // cancellation.
            cTask.isCancelled();
        }
        // If no row has the value 1, StrSDNF is empty and setting length -1 throws.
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
        ArrayList<String> mas = new ArrayList(); // Отобранные строки таблицы
        int i = 0;
        while (i < elmOneLineTable) { // Первая строка таблицы
            mas.add(arrTable.get(i));
            i++;
        }
        // Same layout as in SDNF: the value cell of the first data row, then steps of one whole
        // row.
        i = elmOneLineTable - 1 + elmOneLineTable; // Значение функции во второй строке
        while (i < arrTable.size()) { // Идем по таблице
            if (arrTable.get(i).equals("0")) { // Если нолик
                for (int k = i - elmOneLineTable + 1; k <= i; k++) // Скидываем всю строку
                    mas.add(arrTable.get(k));
            }
            i += elmOneLineTable;
        }
        StringBuilder StrSKNF = new StringBuilder();
        int j = elmOneLineTable; // Начальный индекс значений в строке
        // w is the last compared cell of the current row and moves forward with j by one row each
        // pass.
        int w = arrPerem.size() - 1 + elmOneLineTable;
        for (int q = 0, size = arrPerem.size(); q < size; q++) // Пробег по аргументам
            if (arrPerem.get(q).equals("0") || arrPerem.get(q).equals("1")) // Пропускаем константы среди аргументов
                j++;
        int key = j - elmOneLineTable; // Номер первого аргумента
        int size = mas.size();
        StringBuilder elementchik = new StringBuilder();
        int zik = 0;
        while (j < size) {
            elementchik.setLength(0); // Зачищаем
            int k = 0;
            // In a disjunct the logic is reversed from SDNF: a cell of "0" gives the plain
            // variable and "1" gives it negated.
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
            // Drops the trailing "4" inside the brackets; a row with no compared cells would make
            // the length negative here.
            elementchik.setLength(elementchik.length() - 1);
            StrSKNF.append("(")
                    .append(elementchik)
                    .append(")");
            j += elmOneLineTable;
            w += elmOneLineTable;
            zik++;
            // Progress covers only 0 to 50, leaving the upper half for SDNF.
            publisher.publish(j * 50 / size);
            cTask.isCancelled();
        }
        masSKNF = mas; // Сохраняем в поле
        strSKNF = StrSKNF.toString();
        // zik counts the brackets; with one disjunct its outer brackets are removed. With no zero
        // rows strSKNF stays empty.
        if (zik == 1) // Если множитель один
            strSKNF = strSKNF.substring(1, strSKNF.length() - 1); // убираем внешние скобки
    }

    /**
     * Переводит двоичный терм (возможно, с прочерками) в номера наборов через пробел
     *
     * @param term - сокращенное значение
     * @return номера наборов
     */
    public String myPerekodirovka(String term) {
        StringBuilder StrSDNF = new StringBuilder("");
        // A term with no dashes is read as one binary number, for example "101" gives "5" with no
        // trailing space.
        if (term.indexOf("-") == -1)
            return String.valueOf(Integer.parseInt(term, 2));
        // Every number of term.length() bits is tried, 2^n candidates, and only the ones that
        // agree with the term at every position without a dash are kept. "1-0" gives "4 6 ", with
        // a trailing space.
        int krok = (int) Math.pow(2, term.length());
        StringBuilder dwoichnoe2 = new StringBuilder("");
        for (int j = 0; j < krok; j++) {
            String dwoichnoe = Integer.toBinaryString(j); // Делаем двоичное значение числа
            dwoichnoe2.setLength(0); // Зачищаем
            for (int max = term.length() - dwoichnoe.length(), q = 0; q < max; q++) {
                dwoichnoe2.append("0");
            }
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
        boolean result = false;
        // The scan does not stop at the first match, so it always checks every pair, n*(n-1)/2
        // calls in all.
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
        // The count of ones plus dashes acts as a quick filter: only a term1 that has exactly one
        // fewer than term2 can go on, so argument order matters. "10" and "11" merge, "11" and
        // "10" give null.
        if (count1 + count3 + 1 == count2 + count4) { // Если во втором терме единичек и черточек на одну больше
            int difference = 0; // Количество отличий
            StringBuilder strResult = new StringBuilder("");
            // Positions are read from term2 by term1's indexes, so term2 must be at least as long
            // as term1.
            for (int i = 0, size = term1.length(); i < size; i++) // Проверяем все позиции подряд
                if (term1.charAt(i) == term2.charAt(i))
                    strResult.append(term1.charAt(i));
                else {
                    strResult.append("-");
                    difference++;
                }
            // Exactly one differing position is replaced by a dash, for example "1-0" and "1-1"
            // give "1--".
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
        StringBuilder verd = new StringBuilder("");
        for (int i = 0; i < rav.size(); i++) { // проходимся
            String[] t = rav.get(i).split(" "); // Разбиваем на номера наборов
            if (t.length == 1) { // если набор один
                // A term with a single set number becomes a full minterm: the number is padded
                // with zeros to s.length() bits and each bit picks a plain or negated variable.
                String dod = Integer.toBinaryString(Integer.valueOf(t[0])); // переводим в двоичное значение
                String t2 = "";
                for (int max = s.length() - dod.length(), k = 0; k < max; k++) {
                    t2 += "0";
                }
                dod = t2 + dod; // Добавляем ноли
                for (int k = 0; k < dod.length(); k++) { // Проходимся по нулям и единичкам значения
                    if (dod.charAt(k) == '0') {          // если 0
                        verd.append("{")
                                .append(s.charAt(k))
                                .append("}3");
                    } else          // 1
                        verd.append(s.charAt(k))
                                .append("3");
                }
                verd.setLength(verd.length() - 1);
            } else {
                // For a term with several set numbers, a variable is kept only when its bit is the
                // same in every number; sets 4 and 6 with s "ABC" keep only A and C and give
                // "A3{C}".
                for (int k = 0; k < s.length(); k++) {
                    String dod = Integer.toBinaryString(Integer.valueOf(t[0]));
                    String t2 = "";
                    for (int j = 0; j < s.length() - dod.length(); j++)
                        t2 += "0";
                    dod = t2 + dod;
                    boolean p = true; // Флаг совпадения позиции во всех наборах
                    String dod3 = ""; // последний сравниваемый набор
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
                            verd.append("{")
                                    .append(s.charAt(k))
                                    .append("}3");
                        } else
                            verd.append(s.charAt(k))
                                    .append("3");
                }
                // If no bit agrees, the term adds nothing and only the "4" below is appended,
                // leaving an empty term between separators.
                if (verd.length() > 0) // Убираем последний разделитель
                    verd.setLength(verd.length() - 1);
            }
            verd.append("4");
        }
        if (verd.length() > 0) // Убираем последний разделитель
            verd.setLength(verd.length() - 1);
        return verd.toString();
    }

    /**
     * Заменяет отрицание 2 на фигурные скобки
     *
     * @param exp - выражение
     * @return выражение с отрицаниями в фигурных скобках
     */
    public static String zamena2naSkobki(String exp) {
        String string = new String(exp);
        if (string.matches("^.*2.*$")) { // Проверяем - есть ли вообще?
            // Simple negations are done first: 2A and 2(A) become {A}; constants 0 and 1 are
            // covered as well.
            string = string.replaceAll("2([A-Z01])", "{$1}"); // 2A -> {A}
            string = string.replaceAll("2\\(([A-Z01])\\)", "{$1}");
            // Every remaining "2(" is replaced one by one, first occurrence first, by {…} up to
            // its matching ")"; counter tracks the nested brackets so an inner ")" does not close
            // the group. A "2(" with no closing bracket never changes the string, and the loop
            // never ends.
            while (string.matches("^.*2\\(.*$")) { // Ищем 2( перед скобкой
                int start = string.indexOf("2("); // Start -  открывающая
                int counter = 0;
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
        // "]" and "z" are removed before any check, so they never affect validation.
        String expression = exp.replace("]", "").replace("z", ""); // Убираем служебные символы
        // The checks on the raw code 2 run before it is turned into braces; after zamena2naSkobki
        // those patterns can no longer be seen.
        if (expression.matches("^.*22.*$")) // Двойное отрицание подряд
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression.matches("^.*2$")) // Отрицание в конце
            return MainActivity.getInstance().getString(R.string.proverka_string3);
        if (expression.matches("^.*2[3456789].*$")) // Отрицание перед операцией
            return MainActivity.getInstance().getString(R.string.proverka_string3);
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
        if (expression2.length() > 64) // Слишком длинное выражение
            return MainActivity.getInstance().getString(R.string.proverka_string8);
        // kolSymbol fills arrPerem, and the checks that follow depend on it, so it must stay
        // before them.
        kolSymbol(expression2);
        if (arrPerem.size() == 1 && !onlyDigits(expression2))
            return MainActivity.getInstance().getString(R.string.proverka_string9);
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
        Stack<Character> stack2 = new Stack<>();
        for (int i = 0, size = expression2.length(); i < size; i++) { // Проверяем вложенность круглых и фигурных скобок
            if (expression2.charAt(i) == '{' || expression2.charAt(i) == '(')
                stack2.push(expression2.charAt(i));
            // peek on an empty stack throws EmptyStackException when a "}" or ")" comes with
            // nothing open.
            if (expression2.charAt(i) == '}' && stack2.peek().equals('{'))
                stack2.pop();
            if (expression2.charAt(i) == ')' && stack2.peek().equals('('))
                stack2.pop();
        }
        // A "}" that closes over a "(", or the other way round, is not popped, so anything left on
        // the stack means the brackets are mismatched.
        if (stack2.size() > 0) // Скобки перепутаны
            return MainActivity.getInstance()
                    .getString(R.string.proverka_string3);
        if (vysNot(expression2) > 5) // Слишком глубокая вложенность отрицаний
            return MainActivity.getInstance().getString(R.string.proverka_string12);
        // A vector made only of digits must have length 4, 8, 16, 32 or 64, meaning 2 to 6
        // variables; the 64-character limit above caps the top end.
        if (onlyDigits(expression2) && (expression2.length() != 4) && (expression2
                .length() != 8) && (expression2
                .length() != 16) && (expression2.length() != 32) && (expression2.length() != 64)) //
            // Вектор значений должен иметь длину степени двойки
            return MainActivity.getInstance()
                    .getString(R.string.proverka_string13);
        // Operation code 5 is rejected for the R.id.action_ls menu item.
        if ((viborMenu == R.id.action_ls) && expression2.matches("^.*5.*$"))
            return MainActivity.getInstance()
                    .getString(R.string.proverka_string14);
        return (String) "";
    }

    /**
     * Возвращает максимальный уровень вложенности отрицаний
     *
     * @param exp - выражение
     * @return глубина вложенности фигурных скобок
     */
    public int vysNot(String exp) {
        int vys = 0;
        int max = 0;
        // Every "{" raises the depth and every "}" lowers it; only the highest value reached is
        // returned, so "{{A}3{B}}" gives 2.
        for (int i = 0; i < exp.length(); i++) {
            if (exp.charAt(i) == '{') {
                vys++;
                if (vys > max)
                    max = vys;
            }
            if (exp.charAt(i) == '}')
                vys--;
        }
        return (int) max;
    }

}
