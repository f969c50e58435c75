package ru.galvitia.maxim.eXpimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;
import java.util.regex.Pattern;

public class functions {
	
	public StringBuilder opzString = new StringBuilder("");
	public ArrayList<Integer> opzSkob = new ArrayList<Integer>();
	public ArrayList<String> arrPerem = new ArrayList<String>();
	public ArrayList<String> arrTable = new ArrayList<String>();
	public int elmOneLineTable;
	public int flagTable;
	public String binString;
	public ArrayList<String> masPolnoiForm;
	public ArrayList<String> masNePolnoiForm;
	
	static Pattern p_opzToArray_re = Pattern.compile("^.*([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h).*$");
	static Pattern p_opzToArray_re2 = Pattern.compile("([A-Zab]h|\\[[0-9]+\\]\\[[0-9]+\\][3-9]|[A-Zab]{2}[3-9]|\\[[0-9]+\\][A-Zab][3-9]|[A-Zab]\\[[0-9]+\\][3-9]|\\[[0-9]+\\]h)");
	
	static Pattern p_opzToArray_32 = Pattern.compile("^\\[[0-9]+\\]2$");
	static Pattern p_opzToArray_2B3 = Pattern.compile("^\\[[0-9]+\\][A-Z01][3-9]$");
	static Pattern p_opzToArray_A03 = Pattern.compile("^[A-Z01]\\[[0-9]+\\][3-9]$");
	static Pattern p_opzToArray_013 = Pattern.compile("^\\[[0-9]+\\]\\[[0-9]+\\][3-9]$");
	
	static Pattern p_opzToArray_1 = Pattern.compile("^\\[([0-9]+)\\]2$");
	static Pattern p_opzToArray_2 = Pattern.compile("^\\[([0-9]+)\\]([A-Z01])([3-9])$");
	static Pattern p_opzToArray_5 = Pattern.compile("^([A-Z01])\\[([0-9]+)\\]([3-9])$");
	static Pattern p_opzToArray_8 = Pattern.compile("^([A-Z01])([A-Z01])([3-9])$");
	static Pattern p_opzToArray_11 = Pattern.compile("^\\[([0-9]+)\\]\\[([0-9]+)\\]([3-9])$");
	
	static Pattern p_opz1 = Pattern.compile("^.*\\([A-Z01]\\).*$");
	static Pattern p_opz2 = Pattern.compile("^(.*)\\(([A-Z01])\\)(.*)$");
	static Pattern p_opz3 = Pattern.compile("^.*\\(\\{[A-Z01]\\}\\).*$");
	static Pattern p_opz4 = Pattern.compile("^(.*)\\((\\{[A-Z01]\\})\\)(.*)$");
	

	
	/**
	 * This converts the expression to postfix using operator priorities. It also fills arrPerem
	 * with the variables, and fills opzSkob with the indices of steps that were closed by ")".
	 */
	public void opz(String str){						//переводим выражение из инфиксной записи в пост
		int flagvybor = 0;
		char c;
		kolSymbol(str);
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
			flagvybor = opredelitSimbol(c);
			switch (flagvybor){
			case (1): 								//если переменная
				sbout.append(c);
				break;
			case (2):								//если знак операции
				if (stack.empty()){
					stack.push(c);
					break;
				}
				else{
					t = stack.peek();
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
					// A ")" or "}" with no matching opener empties the stack, and peek then throws
					// EmptyStackException.
					t = stack.peek();
					while (t!='('){
						sbout.append(stack.pop());
						t = stack.peek();
					}
					t = stack.pop();
					// When a ")" closes, the count of operator and unary marks emitted so far,
					// minus one, is the index of the step that closed the group. That index is not
					// recorded when the group sits directly under a "{" marker.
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
					// A "{" pushes '2' below itself so that the unary marker is emitted as a
					// postfix operator after the closing "}".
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
		// Duplicate step indices are dropped through a HashSet, so the order of opzSkob is not
		// guaranteed.
		HashSet<Integer> set = new HashSet<Integer>(lenskobstr);
		lenskobstr = new ArrayList<Integer>(set);			// удаление повторяющихся элементов
		opzString.setLength(0);
		opzString.append(sbout);
		opzSkob = lenskobstr;
	}
	
	
	/**
	 * This collects the constants "0" and "1" first, then each letter A to Z that appears, in
	 * alphabetical order. That order fixes the column positions used by opzToArray.
	 */
	public void kolSymbol(String s){						// выделяем переменные
		ArrayList<String> arrpr = new ArrayList<String>();
		if (s.indexOf("0") != -1) arrpr.add("0");
		if (s.indexOf("1") != -1) arrpr.add("1");
		for (int j = 65; j <= 90; j++){
			char ch = (char)j;
			if (s.indexOf(ch) != -1) arrpr.add(String.valueOf(ch));
			}
		this.arrPerem = arrpr;
	}
	
	
	public void opzToArray(){
		ArrayList<String> arr = new ArrayList<String>();
		// Digits 2, 0 and 1 are swapped for h, a and b so the step patterns can tell a unary
		// marker and the constants apart from the index digits written inside "[y]". Lines 150 to
		// 152 undo the swap for each stored step.
		String newo = opzString.toString().replace('2', 'h').replace('0', 'a').replace('1', 'b');
		int y = 0;
		// Each pass takes one innermost step whose operands are plain symbols or bracketed row
		// indices, stores it as the next column, and rewrites it in place as "[y]". The loop ends
		// when no reducible step remains.
		while (p_opzToArray_re.matcher(newo).matches()){
			arr.add(p_opzToArray_re1.matcher(newo).replaceFirst("$2"));
			arr.set(y, arr.get(y).replace("h", "2"));
			arr.set(y, arr.get(y).replace("a", "0"));
			arr.set(y, arr.get(y).replace("b", "1")); 
			newo = p_opzToArray_re2.matcher(newo).replaceFirst("["+Integer.toString(y)+"]");
			y++;
		}
		int sizearr = arr.size();
		int sizeperem = arrPerem.size();
		int elmOneLine = sizearr + sizeperem;
		ArrayList<String> table = new ArrayList<String>(arrPerem);
		table.addAll(arr);
		int kolOfPerem = sizeperem;
		if (arrPerem.indexOf("0") != -1) kolOfPerem--;
		if (arrPerem.indexOf("1") != -1) kolOfPerem--;
		// There is one row per assignment of the letter variables only. Constants do not double
		// the row count. Example: "A3B" gives 2^2 = 4 data rows below the header row.
		int sizeTable = table.size()*((int)Math.pow(2,kolOfPerem));
		for (int i = 0; i < sizeTable; i++)	table.add("0");
		// Constants are listed before the letters, so a "1" column can only be at index 0, or at
		// index 1 when "0" is also present. Its data cells are set to "1" in every row.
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
		// This points at the first variable cell of the second data row, skipping constant
		// columns. The first data row stays all zero, which is why the loop below starts at i = 1.
		// Example: with variables A and B and three steps, elmOneLine is 5, so posTable starts at
		// 10.
		int posTable = sizeperem - kolOfPerem + elmOneLine + elmOneLine;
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
			// This moves the position past the step columns to the same variable offset in the
			// next row. It works because binstr is padded to exactly kolOfPerem characters.
			posTable = posTable + elmOneLine - binstr.length();
		}
		ArrayList<String> arrResult = new ArrayList<String>();
		for (int i = sizeperem; i < elmOneLine; i++){
			arrResult.add(table.get(i));
		}
		int sizef = table.size();
		// Each step column holds postfix text such as "AB3". It is rewritten into an infix header,
		// and its data cells are filled row by row from its operand columns. A cell is only ever
		// raised from "0" to "1". Steps are processed in order, so any "[n]" reference already has
		// its values computed.
		for (int i = sizeperem; i < elmOneLine; i++){
			
			if (table.get(i).equals("12")){
				table.set(i, "{1}");
				// A step whose index was recorded in opzSkob came from a parenthesised group, so
				// its header is wrapped in "(...)". Those outer brackets are stripped again after
				// the loop.
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
			}
			else if (table.get(i).equals("02")){
				table.set(i, "{0}");
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				// The negated constant 0 is true in every row. The negated constant 1 is left all
				// "0".
				for (int x = i + elmOneLine; x < sizef; x += elmOneLine) table.set(x, "1");
			}
			else if (table.get(i).length() == 2 && table.get(i).charAt(0) >= 'A' && table.get(i).charAt(0) <= 'Z' && table.get(i).charAt(1) == '2'){
				String level3 = table.get(i).substring(0, 1);
				table.set(i, "{" + level3 + "}");
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int idxtable = arrPerem.indexOf(level3) + elmOneLine;
				int idxtableres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					// For a unary step, the result is "1" exactly where the operand is "0". Its
					// header is written as "{X}".
					if (table.get(idxtable).equals("0")) table.set(idxtableres, "1");
					idxtable += elmOneLine;
					idxtableres += elmOneLine;
				}
			}
			else if (p_opzToArray_32.matcher(table.get(i)).matches()){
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
				String newStr = p_opzToArray_2.matcher(table.get(i)).replaceFirst("$1 $2 $3");
				String newarr[] = newStr.split(" ");
				table.set(i,table.get(sizeperem+Integer.valueOf(newarr[0]))+newarr[2]+newarr[1]);
				if (opzSkob.indexOf(i - sizeperem) != -1) table.set(i, "("+table.get(i)+")");
				int ntable = sizeperem+Integer.valueOf(newarr[0]) + elmOneLine;
				int pertable = arrPerem.indexOf(newarr[1]) + elmOneLine;
				int nres = i + elmOneLine;
				for (int x = 0; x < powerOfTwo; x++){
					// Operator codes 3 to 9 are AND, OR, implication (false only for 1 then 0),
					// equivalence, XOR, NAND and NOR.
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
			else if (p_opzToArray_A03.matcher(table.get(i)).matches()){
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
		for (int i = 0; i < opzSkob.size(); i++){
			table.set(sizeperem + opzSkob.get(i), table.get(sizeperem + opzSkob.get(i)).substring(1, table.get(sizeperem + opzSkob.get(i)).length() - 1));
			}
		powerOfTwo = ((int)Math.pow(2,kolOfPerem));
		int summTrue = 0;
		int summFalse = 0;
		// This is the last column of the first data row, which is the whole-expression result. It
		// is read down every row.
		int idxtable = elmOneLine + elmOneLine - 1;
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < powerOfTwo; i++){
			result.append(table.get(idxtable));
			if (table.get(idxtable).equals("0")) summFalse++;
			else summTrue++;
			
			idxtable += elmOneLine;
		}
		// flagTable is 0 when the expression is always false, 1 when it is always true, and -1
		// otherwise.
		int flagTrueOrFalse = -1;
		if (summTrue == 0) flagTrueOrFalse = 0;
		else if (summFalse == 0) flagTrueOrFalse = 1;
		ArrayList<String> masPF = new ArrayList<String>();
		for (int i = sizeperem; i < elmOneLine; i++) masPF.add(table.get(i));
		arrTable = table;
		elmOneLineTable = elmOneLine;
		flagTable = flagTrueOrFalse;
		binString = result.toString();
		masPolnoiForm = masPF;
		// masNePolnoiForm keeps the raw postfix step texts, captured before the headers were
		// rewritten. masPolnoiForm holds the final infix headers.
		masNePolnoiForm = arrResult;
	}
	
}
