package ru.galvitia.maxim.eXpimal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.ArrayList;

public class functions {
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
        // The style is set only after the lines. The arc needs STROKE, otherwise it would be drawn
        // as a filled segment. The paint passed in keeps this style after the method returns.
        paint.setStyle(Paint.Style.STROKE);


        // The arc runs from 270 degrees with a sweep of 180, which is the right half of the box
        // from top to bottom. It joins the ends of the two horizontal lines at X+30 and closes the
        // body at X+50.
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

        // The white disc is drawn first to hide the output line under the inversion circle. The
        // black outline is then drawn over it. Swapping the two steps would hide the outline.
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
        // Two back arcs drawn 4 pixels apart give the double input edge. drawStrelkaBur draws only
        // the first of them.
        rectFbur.set(X-106, Y-30, X+14, Y+90);
        canvas.drawArc(rectFbur,341,39,false,paint);

        rectFbur.set(X-102, Y-30, X+10, Y+90);
        canvas.drawArc(rectFbur,340,40,false,paint);

        canvas.drawLine(X+10, Y+10, X+20, Y+10, paint);
        canvas.drawLine(X+10, Y+50, X+20, Y+50, paint);
        canvas.drawLine(X, Y+20, X+13, Y+20, paint);
        canvas.drawLine(X, Y+40, X+13, Y+40, paint);
        canvas.drawLine(X+50, Y+30, X+70, Y+30, paint);

        // The lower arc and the upper arc meet near X+50, Y+30 and form the curved front of the
        // element, where the output line starts.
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
        // All rectangle elements share the same layout: a body from X+20 to X+50 and from Y to
        // Y+60, inputs at Y+20 and Y+40, and the output at Y+30 ending at X+70. Elements placed
        // side by side 70 pixels apart line up end to end.
        canvas.drawRect(X+20, Y, X+50, Y+60, paint);
        // Drawing lines does not depend on the style. FILL matters only for the text drawn
        // afterwards, and the paint passed in is left in FILL with text size 12.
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

        // The triangle has its base at X+20 and its tip at X+50, Y+30, where the single input and
        // the output meet it.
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
        // The circle is centred on the right edge of the body, so half of it sits over the output
        // line. The white fill masks the line there before the black outline is drawn.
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
        // Keeps the first occurrence of each string, in the original order. Each indexOf scans the
        // whole output, so the time grows with the square of the list length. An empty input gives
        // an empty list.
        for (int i = 0; i<inArr.size(); i++)
        {
            if (outArr.indexOf(inArr.get(i))==-1)
            {
                outArr.add(inArr.get(i));
            }
        }
        return outArr;
    };

    /**
     * Removes repeated entries and renumbers the index references inside later entries, so that
     * entries of the form "[n]2", "A[n]3" to "A[n]9", "[n]A3" to "[n]A9" and "[n][m]3" to
     * "[n][m]9" still point at the right positions once the list has shrunk. Entries of any other
     * form are copied unchanged. inArr itself is never modified.
     */
    public ArrayList<String> unikalArrayListNePoln(ArrayList<String> inArr){
        // удаление из массива inArr дубликатов и корректировка индексов, возвращаемый массив будет UnikalArrayList
        ArrayList<String> workArr = new ArrayList<String>(inArr);
        ArrayList<String> outArr = new ArrayList<String>();
        // Each pass stops at the first duplicate it finds, rewrites the list and starts over.
        // Rewriting the indices can make a later entry equal to an earlier one, so only a full
        // pass that finds no duplicate ends the loop.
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
                    // outArr holds the entries before position i, and none of them repeat, so x is
                    // a position below i. The duplicate at i is not copied, which means every
                    // later position moves down by one.
                    int x = outArr.indexOf(workArr.get(i));
                    // Example with a duplicate at i=2 that first occurs at x=0: "[2]2" becomes
                    // "[0]2", "[3]2" becomes "[2]2", and "[1]2" stays "[1]2".
                    for (int k = i+1; k < workArr.size(); k++)
                    {
                        // Only the "[n]2" form is matched here. Every other form falls through to
                        // the checks below, and if none of them match, the entry is copied as is.
                        if (workArr.get(k).matches("^\\[[0-9]+\\]2$"))
                        {
                            //разбираем строку на составные части
                            String str1 = workArr.get(k).replaceFirst("^(\\[)[0-9]+\\]2$","$1");
                            String str2 = workArr.get(k).replaceFirst("^\\[([0-9]+)\\]2$","$1");
                            String str3 = workArr.get(k).replaceFirst("^\\[[0-9]+(\\]2)$","$1");
                            int y = 0;
                            // Integer.valueOf throws NumberFormatException when the digit run is
                            // too long for an int.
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
                        // This form holds two references. Each one is renumbered on its own with
                        // the same rule as above.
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
                    // The rewritten list becomes the input for the next pass. outArr is then
                    // cleared, so the value returned at the end is always the result of the last
                    // pass, which found no duplicates.
                    workArr =  new ArrayList<String>(outArr);
                    outArr = new ArrayList<String>();
                    tEn = true;
                    break;
                }
            }
        }
    return outArr;
    }
}
