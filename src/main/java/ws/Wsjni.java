/*
 * Command-line driver for a native word-segmentation library. main reads a "-d" flag and a "-L"
 * level, then initializes with a fixed config. For each stdin line it runs three segmentation
 * calls at that level and prints each result: a single string, a flat array and a tagged
 * two-dimensional array. ws_destroy runs in the finally block once input ends or an exception
 * occurs.
 */
package ws;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Wsjni {
    public int debug = 0;
    // load the library  
    static {  
        System.loadLibrary("wsjni");
    }  
    public native int ws_init(String inifile);
    public native String ws_segment(String input); 
    public native String ws_segment(String input, int level); 
    public native String ws_segment4QP(String input); 
    public native Object[] ws_segment_arr(String input); 
    public native Object[] ws_segment_arr(String input, int level); 
    public native Object[] ws_segment_WdTag(String input, int level); 
    public native Object[] ws_segment_WdTag(String input, int level, int option); 
    public native void   ws_destroy();
    public static void main(String[] args) { 
        /*创建一个Wsjni的实例*/
        Wsjni t = new Wsjni();
        // Segmentation level passed to every call, 0 unless "-L" gives another, e.g. "-L 2".
        int level = 0;
        for(int i=0; i<args.length; i++) {
            if("-d".equals(args[i])) {
                t.debug = 1;
            }
            else if("-L".equals(args[i])) {
                i++;
                level = Integer.parseInt(args[i]);
            }
        }
    
        // ws_init signals success with 0; any other value returns before the try block, so
        // ws_destroy is not called then.
        if(t.ws_init("../dist/conf/AliTokenizer.conf.test") != 0)
        {
            System.out.println("fail to init ws");
            return;
        }
        String st = null;
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
        try
        {
            while( ( st = stdin.readLine() ) != null ) 
            {
                System.out.println("Wsjni:ws_segment," + st + ",level " + level);
                String s1 = t.ws_segment(st, level);
                if(s1 != null) {
                    System.out.println("Wsjni:result:" + s1);
                    // segments are separated by the record separator character
                    String[] arr = s1.split("\u001e");
                    for(int i=0; i<arr.length; i++) {
                        System.out.println(arr[i]);
                    }
                }
                System.out.println("Wsjni:ws_segment_arr:");
                // The Object[] result is cast to String[], so the native side must build a String
                // array; any other array type throws a ClassCastException, which the catch below
                // prints.
                String[] sarr = (String[]) t.ws_segment_arr(st, level);
                if(sarr != null) {
                    System.out.println("Wsjni:num:" + sarr.length);
                    for(int j=0; j<sarr.length; j++) {
                        System.out.println(sarr[j]);
                    }
                }
    
                System.out.println("Wsjni:wdtag");
                // Each element is cast as a row of strings. Null rows are skipped and null cells
                // print as empty, so each line shows row index, column index and value, e.g. "0 1
                // x".
                String[][] arr1 = (String[][]) t.ws_segment_WdTag(st, level);
                if(arr1 != null) {
                    System.out.println("Wsjni:wdtag num:" + arr1.length);
                    for(int j=0; j<arr1.length; j++) {
                        if(arr1[j] != null) 
                            for(int k=0; k<arr1[j].length; k++) {
                                System.out.println(j + " " + k + " " + (arr1[j][k] == null ? "" : arr1[j][k]));
                            }
                    }
                }   
            }
            // Returning inside try still runs the finally block, so ws_destroy is called after end
            // of input.
            return ;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            t.ws_destroy();
        }
    }    
}
