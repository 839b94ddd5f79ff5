/*
 * Command-line driver for a native text-normalization library. The static block loads the library
 * when the class is first used. main reads flags, calls initialize with a fixed config path, then
 * passes each stdin line with the chosen parameter to doNormalize and prints the result. finalize
 * runs in the finally block after the loop ends or throws.
 */
package ws;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Nmjni {
    public int debug = 0;
    // load the library  
    static {  
        System.loadLibrary("nmjni");
    }  
    public native boolean initialize(String inifile);
    public native String doNormalize(String input, int normalize); 
    public native void   finalize();
    public static void main(String[] args) { 
        /*创建一个Nmjni的实例*/
        Nmjni t = new Nmjni();
        // Default normalize parameter, used unless "-p" supplies another.
        int nm = 124;
        for(int i=0; i<args.length; i++) {
            if("-d".equals(args[i])) {
                t.debug = 1;
            }
            else if("-p".equals(args[i])) {
                // "-p" takes the next argument as the parameter and skips it, so "-p 3" sets nm to
                // 3.
                i++;
                nm = Integer.parseInt(args[i]);
            }
        }
    
        boolean ret;
        ret = t.initialize("../dist/conf/norm.conf.test");
        // A failed initialize returns before the try block, so finalize is not called on this
        // path.
        if(!ret)
        {
            System.out.println("failed to init normalize");
            return;
        }
        String input = null;
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
        try
        {
            while( ( input = stdin.readLine() ) != null ) {
                System.out.println("[Nmjni] input: " + input + ", param: " + nm);
                String output = t.doNormalize(input, nm);
                // A null result is reported rather than printed as text.
                if(output != null) {
                    System.out.println("[Nmjni] output: " + output);
                }
                else {
                    System.out.println("[Nmjni] output is null");
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("[Nmjni] met exception!");
            e.printStackTrace();
        }
        finally 
        {
            t.finalize();
        }
    }    
}
