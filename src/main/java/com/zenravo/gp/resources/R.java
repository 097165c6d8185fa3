package com.zenravo.gp.resources;

public final class R
{
    private R()
    {
    }
}
