/*
 * Plain holder pairing a float size with an int count.
 */
package com.tallatix.util;

class FloatIntPair
{

    public FloatIntPair(float f, int i)
    {
        size = f;
        count = i;
    }

    int count;
    float size;
}
