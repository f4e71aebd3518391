/*
 * Collects (position, value) samples for one named curve, sorts them by position, drops repeated
 * positions and fits a CurveFit that evaluate samples, while subclasses apply a value to a View
 * through setValue. Points go in through addPoint, and computeCurve must run before evaluate,
 * since curve stays null until then. Positions are scaled by 0.01 when fitted.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class KeyCycleCurves {
    public CurveFit curve;
    public String type;
    public int count;
    /**
     * Parallel arrays: positions[i] pairs with values[i], and only the first count entries are
     * live.
     */
    public int[] positions = new int[10];
    public float[] values = new float[10];

    public void addPoint(int position, float value) {
        // Both arrays double together when full; the 11th point grows capacity from 10 to 20.
        if (this.positions.length < this.count + 1) {
            this.positions = Arrays.copyOf(this.positions, this.positions.length * 2);
            this.values = Arrays.copyOf(this.values, this.values.length * 2);
        }
        this.positions[this.count] = position;
        this.values[this.count] = value;
        this.count++;
    }

    public void computeCurve(int curveType) {
        int len = this.count;
        // With no points any earlier curve is kept.
        if (len == 0) {
            return;
        }
        int[] positions = this.positions;
        float[] values = this.values;
        // Iterative quicksort of the points by position, using an explicit range stack
        int[] temp = new int[(positions.length + 10)];
        // Entries come in pairs, high then low; each pass pops the top pair, partitions around its
        // last element, then puts back the left range and pushes the right range.
        temp[0] = len - 1;
        temp[1] = 0;
        int tmpLen = 2;
        while (tmpLen > 0) {
            int lowIndex = tmpLen - 1;
            int low = temp[lowIndex];
            int highIndex = tmpLen - 2;
            int high = temp[highIndex];
            if (low < high) {
                int pivot = positions[high];
                int i = low;
                int j = low;
                while (i < high) {
                    int current = positions[i];
                    if (current <= pivot) {
                        int temp2 = positions[j];
                        positions[j] = current;
                        positions[i] = temp2;
                        float temp3 = values[j];
                        values[j] = values[i];
                        values[i] = temp3;
                        j++;
                    }
                    i++;
                }
                int temp4 = positions[j];
                positions[j] = positions[high];
                positions[high] = temp4;
                float temp5 = values[j];
                values[j] = values[high];
                values[high] = temp5;
                temp[highIndex] = j - 1;
                temp[lowIndex] = low;
                temp[tmpLen] = high;
                temp[tmpLen + 1] = j + 1;
                tmpLen += 2;
                continue;
            }
            tmpLen = highIndex;
        }
        // Counts distinct positions and keeps the first sample of each run after sorting. Example:
        // positions [50, 0, 50] with values [1, 2, 3] sort to [0, 50, 50] and give time [0.0, 0.5]
        // and values [2, 1].
        int count2 = 1;
        for (int i2 = 1; i2 < len; i2++) {
            if (this.positions[i2 - 1] != this.positions[i2]) {
                count2++;
            }
        }
        double[] time = new double[count2];
        double[][] values2 = (double[][]) Array.newInstance(double.class, count2, 1);
        int k = 0;
        for (int i4 = 0; i4 < len; i4++) {
            if (i4 <= 0 || this.positions[i4] != this.positions[i4 - 1]) {
                time[k] = ((double) this.positions[i4]) * 0.01d;
                values2[k][0] = (double) this.values[i4];
                k++;
            }
        }
        this.curve = CurveFit.get(curveType, time, values2);
    }

    /**
     * position is not rescaled, so a point added at 50 is reached at 0.5.
     */
    public final float evaluate(float position) {
        return (float) this.curve.getPos((double) position, 0);
    }

    @Override
    public final String toString() {
        // Example: type "alpha" with one point (10, 0.333) gives "alpha[10 , 0.33] ".
        String str = this.type;
        DecimalFormat format = new DecimalFormat("##.##");
        for (int ii = 0; ii < this.count; ii++) {
            str = (((str + "[" + this.positions[ii] + " , " + format.format((double) this.values[ii])) + "] ") + "");
        }
        return str;
    }

    public abstract void setValue(View view,float value);
}
