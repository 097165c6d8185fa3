/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: a plug-in's result: a is 0 on
 * success and -1 on failure, b the message, c the payload.
 */
package a.a.a.c;

public class e {
    public int a;
    public String b;
    public String c;
}
