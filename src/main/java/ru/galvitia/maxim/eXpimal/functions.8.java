package ru.galvitia.maxim.eXpimal;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class functions {
    public static ArrayList<String> allMinterms = new ArrayList<String>();
    public static ArrayList<String> simpleImplikant = new ArrayList<String>();
    public static StringBuffer allImplikants = new StringBuffer();
    public static ArrayList<String> masAll = new ArrayList<String>();
    public static ArrayList<String> allYadro = new ArrayList<String>();
    public static ArrayList<String> implikantBeforeYadro = new ArrayList<String>();
    public static ArrayList<String> mintermsBeforeYadro = new ArrayList<String>();
    public static ArrayList<String> allForYadro = new ArrayList<String>();
    public static ArrayList<String> mas00 = new ArrayList<String>();


    public String BitmapToBase64(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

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

        // An input of only zeros gives an empty result. The shared static lists are cleared first,
        // so results from an earlier call never leak into this one.
        if(input.matches("^0+$"))
        {
            return mas00;
        }

        int x=input.length();

        // Определить количество переменных
        int numberVar=0;
        // numberVar = floor(log2(length)); a length of 8 gives 3 variables. Any characters past a
        // power of two still become minterms with longer codes.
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

                String vsptmp=Integer.toBinaryString(i);
                stringBuilder.setLength(0);
                // Pads each index to numberVar bits; index 5 with 4 variables gives "0101".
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
                    // Only terms whose count of ones differs by exactly one can merge, which is
                    // the usual grouping step of Quine–McCluskey.
                    if(kol1(a2)==colOfOneA1+1) // идем дальше
                    {
                        String impStr=myXorr(a1,a2); // функция определения импликанты

                        if (impStr!=null)
                        {

                            masAll.add(a1);
                            masAll.add(" ");
                            masAll.add(a2);
                            masAll.add(" ");
                            // The '-' is stored as '9' while the merge runs, so the lookup below
                            // matches only exact terms. Line 149 changes it back once the loop is
                            // done.
                            masAll.add(impStr.replace("-","9"));
                            masAll.add("*");


                            if (implikant.indexOf(impStr)==-1) implikant.add(impStr);


                            allImplikants.append(impStr +" ");


                            flag=true; // функция получила результат, надо продолжить
                        }
                    }

                }
            }
            allImplikants.append("*");

            masAll.add("#");
            for (int fff=0;fff<minterms.size();fff++)
            {
                // A term from this round that never appears in masAll was never merged with
                // another, so it is a prime implicant.
                if (masAll.indexOf(minterms.get(fff))==-1 && simpleImplikant.indexOf(minterms.get(fff))==-1)  simpleImplikant.add(minterms.get(fff));
            }


        }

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
            // Counts the prime implicants that cover this minterm; u keeps the last one. A count
            // of exactly one makes that implicant essential.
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



        if (allYadro.isEmpty()) // не найдено ядро, поэтому импликанты и минтермы запоминаем для дальнейшей обработки
        {

            mintermsBeforeYadro=new ArrayList<String>(allMinterms);
            implikantBeforeYadro=new ArrayList<String>(simpleImplikant);
        }
        else
        {
            // When every prime implicant is essential, the core alone is the answer.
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
                if (mom0.indexOf(allMinterms.get(g))==-1) mintermsBeforeYadro.add(allMinterms.get(g));
            }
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
                if (allYadro.indexOf(simpleImplikant.get(g))==-1) implikantBeforeYadro.add(simpleImplikant.get(g));
            }
        }


        ArrayList<String> impliSelected=new ArrayList<String>();
        ArrayList<String> arrNatur=new ArrayList<String>();

        int arrNaturSize=0;
        int dlina=implikantBeforeYadro.size();
        // 2^dlina masks cover every non-empty subset of the remaining prime implicants; with 14 or
        // fewer (2^14 = 16384) the search is exhaustive, with 15 or more (2^15 = 32768) the greedy
        // cover table in the else branch is used instead.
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

                    if ((char)arrNatur.get(yy).charAt(yyy)=='1')
                    {
                        // Bits are read right to left: the lowest bit selects
                        // implikantBeforeYadro[0]. For mask "101" the positions 0 and 2 give
                        // indexStart 3 and 1, so implicants 2 and 0 are tested.
                        int indexStart=(arrNatur.get(yy).length()-yyy);
                        for (int g=0;g<mintermsBeforeYadro.size();g++)
                        {
                            if(myProv(implikantBeforeYadro.get(indexStart-1),mintermsBeforeYadro.get(g))
                                    && mom0.indexOf(mintermsBeforeYadro.get(g))==-1) mom0.add(mintermsBeforeYadro.get(g));
                        }

                    }

                }

                // mom0 only ever gains uncovered minterms without duplicates, so equal size means
                // this subset of implicants covers every minterm left outside the core.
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
                        if((char)s1t.charAt(p1)=='1') kolOneS1t++;
                    }
                    int kolOneS2t=0;
                    for(int p1=0;p1<s2t.length();p1++)
                    {
                        if((char)s2t.charAt(p1)=='1') kolOneS2t++;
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

            // Index 0 exists because the full mask of all ones selects every remaining implicant;
            // their union covers all minterms, so impliSelected is never empty here.
            for (int h2=0;h2<impliSelected.get(0).length();h2++)
            {
                if((char)impliSelected.get(0).charAt(h2)=='1') kolVarOfMin++;
            }

            String bufStIsIn="";

            mom0.clear();

            mom0.add(impliSelected.get(0)); // оставляем только варианты с минимальным количеством импликант
            for(int k1=1;k1<impliSelected.size();k1++)
            {
                bufStIsIn=impliSelected.get(k1);
                int kolVarOfMin1=0;
                for (int k2=0;k2<bufStIsIn.length();k2++)
                {


                    if((char)bufStIsIn.charAt(k2)=='1') kolVarOfMin1++;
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

            for (int y=0;y<mom0.size();y++) // имеем маску вида  001110111 при этом каждый бит соответствует импликанте
            {

                buffForS=mom0.get(y);
                sb66.setLength(0);

                for (int u1=0;u1<buffForS.length();u1++)
                {
                    if (buffForS.charAt(u1)=='1')
                    {

                        // Same right-to-left mapping as when the mask was built: the character at
                        // u1 stands for implicant length-u1-1.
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



            allForYadro.add(TextUtils.join(" ",superMakKlaski(myMas)));

        }






        for (int t=0;t<allYadro.size();t++)
        {
            mas00.add(myPerekodirovka(allYadro.get(t)));
        }


        // Candidates are ordered by the count of '0' and '1' characters, that is the literals of
        // all implicants together, fewest first. A tie is broken by putting the candidate with
        // more '1' literals first. Only element 0 is used below.
        Collections.sort(allForYadro, new Comparator<String>() {
            @Override
            public int compare(String s1t, String s2t) {
                int kolOneS1t=0;
                for(int p1=0;p1<s1t.length();p1++)
                {
                    if((char)s1t.charAt(p1)=='1'||(char)s1t.charAt(p1)=='0') kolOneS1t++;
                }

                int kolOneS2t=0;
                for(int p1=0;p1<s2t.length();p1++)
                {
                    if((char)s2t.charAt(p1)=='1'||(char)s2t.charAt(p1)=='0') kolOneS2t++;
                }


                if (kolOneS1t > kolOneS2t) {
                    return 1;
                } else if (kolOneS1t == kolOneS2t) { // если количество импликант одинаково
                    int d1=0;
                    for(int p1=0;p1<s1t.length();p1++)
                    {
                        if((char)s1t.charAt(p1)=='1') d1++;
                    }

                    int d2=0;
                    for(int p1=0;p1<s2t.length();p1++)
                    {
                        if((char)s2t.charAt(p1)=='1') d2++;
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

        // allForYadro always holds at least one entry when this line is reached, from the mask
        // search or from the cover table.
        String [] delALLmask=allForYadro.get(0).split(" ");

        for(String ssd: delALLmask) mas00.add(myPerekodirovka(ssd));



        return mas00;
    }





    public ArrayList<String> superMakKlaski(String[][] thisMas)
    {

        // Rows are only ever removed, so the row count equals this starting value only in the
        // first pass. A column with a single '*' counts as core only then; later it may just be
        // left with one covering row after deletions.
        int startStrDel1=thisMas.length; // сохранили значение для отсеивания не найденного ранее ядра
        ArrayList<String> olllrregion=new ArrayList<String>();

        String[][] mMass=thisMas;


        int maxElem=1000;
        int summa=0;
        int delColumn=0;
        int sr=0;
        int iiString=0;
        ArrayList<Integer> onCor=new ArrayList<Integer>();


        // Each pass picks the column with the fewest '*', takes the last row with a '*' in it,
        // records that implicant, then drops that row and every column it covers. The loop ends
        // when only the legend column is left.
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
                if (summa==1 && startStrDel1==mMass.length) // иначе это не ядро, просто импликанта, покрывающая еденственную импликанту
                {
                    allYadro.add(mMass[iiString][0]);

                }


                if (summa<maxElem)
                {
                    maxElem=summa;
                    delColumn=i3;

                }


            }


            // delColumn is at least 1 because every summa is below 1000. If that column has no '*'
            // at all, sr keeps its value from the previous pass.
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

            olllrregion.add(mMass[sr][0]); // fill intermediate massive with this row ( implex)




            onCor.clear();
            int kolColForD1=mMass[0].length;
            for (int i6=1;i6<kolColForD1;i6++)  // go horizontally to cout astericus in selected row
            {
                if (mMass[sr][i6].equals("*"))
                {
                    onCor.add(i6);

                }
            }



            // onCor never holds column 0, so the legend column always survives the copy.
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




            // Row sr is removed after the columns, so the legend row 0 stays while sr is at least
            // 1.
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




        return olllrregion;

    }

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
     * Merges two terms of equal length that differ in exactly one position, putting '-' there;
     * "0101" and "0111" give "01-1". Identical strings, or strings that differ in two or more
     * positions, give null.
     */
    public static String myXorr(String stA,String stB)
    {
        StringBuilder im6=new StringBuilder();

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

                im6.append("-");
                oCount++;
            }

            else
            {

                if (stA.charAt(l1)==stB.charAt(l1)) im6.append(stA.charAt(l1));
            }

        }
        return im6.toString();
    }

    /**
     * Positions where either string has '-' are skipped, so the arguments may come in either
     * order. Both strings must have the same length, or the loop can step past the end of i6.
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


}
