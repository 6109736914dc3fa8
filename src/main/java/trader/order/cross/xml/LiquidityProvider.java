/*
 * Holds one liquidity provider's settings: name, clearing firm and account, option account,
 * open/close and default flags, and a list of clearing firms. The getters only read these fields,
 * and applyDefaults is the single method that writes them. The static guard, also read by
 * OrderLiquidityProvider.toString, turns that defaulting off once it is non-zero.
 */
package trader.order.cross.xml;

import jutils.ArString;
import jutils.StringUtils;

import mivalia.DontObfuscate;

import obtator.jutils.RuntimeSwitches;

public class LiquidityProvider implements DontObfuscate
{
    public LiquidityProvider()
    {
    }

    public String getName()
    {
        return m_name;
    }

    public boolean isOpenClose()
    {
        return m_openClose;
    }

    public String getClearingFirm()
    {
        return m_clearingFirm;
    }

    public String getClearingAccount()
    {
        return m_clearingAccount;
    }

    public char getOptionAccount()
    {
        return m_optionAccount;
    }

    public boolean isDefault()
    {
        return m_default;
    }

    public ArString getClearingFirms()
    {
        return m_clearingFirms;
    }

    /**
     * With guard at zero, null name and account become "" and a null firm list becomes an empty
     * ArString. A non-empty m_clearingFirm is then added to the list only if the list is empty;
     * firm "ABC" with a null list yields the list [ABC]. With guard non-zero every field is
     * written back unchanged.
     */
    public void applyDefaults()
    { 
        int guardValue = guard;
        String name = m_name;
        if (guardValue == 0)
            name = name != null ? m_name : "";
        m_name = name;
        ArString firms = m_clearingFirms;
        if (guardValue == 0)
            firms = firms != null ? m_clearingFirms : new ArString();
        m_clearingFirms = firms;
        String account = m_clearingAccount;
        if (guardValue == 0)
            account = account != null ? m_clearingAccount : "";
        m_clearingAccount = account;
        boolean addFirm = StringUtils.isNotEmpty(m_clearingFirm);
        if (guardValue == 0)
        {
            if (addFirm)
                addFirm = m_clearingFirms.isEmpty();
            if (addFirm)
                m_clearingFirms.add(m_clearingFirm);
        }
        // guard grows from its value at entry only while RuntimeSwitches.counter is non-zero, and
        // once guard is non-zero later calls leave the fields as they are.
        if (RuntimeSwitches.counter != 0)
            guard = guardValue + 1;
    }

    public String toString()
    {
        return m_name;
    }

    private static final long serialVersionUID = 1L;
    private boolean m_default;
    private String m_name;
    private boolean m_openClose;
    private String m_clearingFirm;
    private String m_clearingAccount;
    private char m_optionAccount;
    private ArString m_clearingFirms;
    public static int guard=0;
}
