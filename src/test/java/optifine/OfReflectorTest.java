/*
 * Checks the Reflector wrappers on the nested Target class. Fields are found by name or by
 * position among fields of one type, and both static and instance fields are read and written.
 * Methods are found by name or by signature, constructors by their parameter types, and a flagged
 * handle can be switched off. Lookups on a missing class or member report exists() as false or
 * give null, and the test expects no exception from them.
 */
package optifine;

import static org.junit.Assert.*;

import java.io.File;

import net.minecraft.client.Minecraft;

import org.junit.Test;

/** O11: reflection handles and field locators, the F3 flag found by position on the stand-in Minecraft. */
public class OfReflectorTest
{
    /**
     * Two String fields give the position lookups something to tell apart, and the two overloads
     * of over make a lookup by name alone ambiguous.
     */
    static class Target
    {
        private static int count = 3;
        private String name = "a";
        private String other = "b";

        private Target()
        {
        }

        Target(String name)
        {
            this.name = name;
        }

        int twice(int v)
        {
            return 2 * v;
        }

        void over()
        {
        }

        void over(int v)
        {
        }
    }

    @Test
    public void f3FlagByPosition() throws Exception
    {
        Minecraft mc = new Minecraft(new File("."), 1, 1);
        ReflectorField f3 = new ReflectorField(new FieldLocatorActionKeyF3());
        // The name check confirms that the locator landed on the intended field.
        assertEquals("actionKeyF3", f3.getTargetField().getName());
        f3.setValue(mc, Boolean.TRUE);
        assertEquals(Boolean.TRUE, Reflector.getFieldValue(mc, f3));
        assertTrue(mc.renderChunksMany);
    }

    @Test
    public void fieldsFoundReadWrittenMissingNull()
    {
        ReflectorClass rc = new ReflectorClass(Target.class.getName());
        ReflectorField count = new ReflectorField(rc, "count");
        assertEquals(3, count.getValue());
        count.setValue(5);
        assertEquals(5, Target.count);
        Target t = new Target("x");
        // Index 1 among the String fields picks other, the second in declaration order; index 0 is
        // name, as the group check below shows.
        ReflectorField other = new ReflectorField(rc, String.class, 1);
        assertEquals("other", other.getTargetField().getName());
        other.setValue(t, "c");
        assertEquals("c", t.other);
        ReflectorFields group = new ReflectorFields(rc, String.class, 2);
        // A group of 2 holds both String fields; asking for index 2 gives null rather than
        // throwing.
        assertEquals(2, group.getFieldCount());
        assertEquals("name", group.getReflectorField(0).getTargetField().getName());
        assertNull(group.getReflectorField(2));
        assertFalse(new ReflectorField(rc, "nothing").exists());
        assertFalse(new ReflectorField(rc, String.class, 5).exists());
        // Reading a field that was not found gives null.
        assertNull(new ReflectorField(rc, "nothing").getValue());
        ReflectorClass missing = new ReflectorClass("no.such.Clazz");
        assertFalse(missing.exists());
        assertNull(new ReflectorFields(missing, String.class, 2).getReflectorField(0));
        assertFalse(new ReflectorField(missing, "x").exists());
        assertNull(new ReflectorMethod(missing, "x").getTargetMethod());
    }

    @Test
    public void methodsAndConstructors() throws Exception
    {
        ReflectorClass rc = new ReflectorClass(Target.class);
        ReflectorMethod twice = new ReflectorMethod(rc, "twice");
        assertEquals(int.class, twice.getReturnType());
        assertEquals(8, twice.getTargetMethod().invoke(new Target("y"), 4));
        // over is overloaded, so a lookup by name alone gives null; passing the parameter types
        // picks one of the overloads.
        assertNull(new ReflectorMethod(rc, "over").getTargetMethod());
        assertTrue(new ReflectorMethod(rc, "over", new Class[] {int.class}).exists());
        assertFalse(new ReflectorMethod(rc, "none", new Class[0]).exists());
        assertFalse(new ReflectorMethod(rc, "none").exists());
        // Created with the extra true flag; after deactivate, exists reports false even though the
        // method is present.
        ReflectorMethod lazy = new ReflectorMethod(rc, "twice", new Class[] {int.class}, true);
        assertTrue(lazy.exists());
        lazy.deactivate();
        assertFalse(lazy.exists());
        ReflectorConstructor c = new ReflectorConstructor(rc, new Class[] {String.class});
        assertEquals("z", ((Target)c.getTargetConstructor().newInstance("z")).name);
        // The private no-argument constructor is found as well.
        assertTrue(new ReflectorConstructor(rc, new Class[0]).exists());
        assertFalse(new ReflectorConstructor(rc, new Class[] {int.class}).exists());
    }
}
