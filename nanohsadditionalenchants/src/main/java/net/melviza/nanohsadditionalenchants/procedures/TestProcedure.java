/*
 * Provides a static, parameterless execute method that only sets a local double to zero and
 * returns nothing.
 */
package net.melviza.nanohsadditionalenchants.procedures;

public class TestProcedure {
    public static void execute(){
        double damage = 0;
    }
}
