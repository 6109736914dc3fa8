package jclient;

import java.io.IOException;
import java.util.List;

import jfix.ItemType;

import jutils.StringUtils;

import standin.AccountServer;
import standin.ContractServer;

import syvivio.ExchangeInfo;

/**
 * The client's connection to the contract server: contract and company search, combos and the
 * predefined account lists. Requests go to the stand-in contract server in-process.
 */
public class ContractService {

    private static final String[][] TYPES = {{"STK", "STOCK"}, {"OPT", "OPTION"}, {"FUT", "DERIVATIVE"},
        {"CASH", "CASH"}, {"BOND", "BOND"}, {"PERP", "DERIVATIVE"}, {"FUT", "FUTURE"}};

    private ContractServer server() {
        return ContractServer.getInstance();
    }

    /** The server's code of an item type (STK, OPT...). */
    public static String typeCode(ItemType type) {
        for (String[] t : TYPES) {
            if (t[1].equals(type.name())) {
                return t[0];
            }
        }
        return type.name();
    }

    /** The item type of a server type code. */
    public static ItemType itemType(String code) {
        for (String[] t : TYPES) {
            if (t[0].equals(code)) {
                return ItemType.valueOf(t[1]);
            }
        }
        return ItemType.COMBO;
    }

    /** The contracts of a symbol, all types. */
    public List<ContractServer.Contract> search(String symbol) {
        try {
            return server().search(symbol);
        } catch (IOException e) {
            StringUtils.logError("contract search failed for " + symbol, e);
            return java.util.Collections.emptyList();
        }
    }

    /** The contracts of a symbol on an exchange (all of them for an empty exchange). */
    public List<ContractServer.Contract> search(String symbol, String exchange) {
        try {
            return server().search(symbol, exchange);
        } catch (IOException e) {
            StringUtils.logError("contract search failed for " + symbol, e);
            return java.util.Collections.emptyList();
        }
    }

    /**
     * An instrument for one contract of the server, with the exchange info of its market and the
     * conid the account service knows the symbol's contract of that type by.
     */
    public Instrument instrumentFor(ContractServer.Contract contract, String expiry) {
        Instrument instrument = new Instrument(contract.symbol, itemType(contract.type), contract.exchange, contract.currency);
        AccountServer.Contract known = AccountServer.getInstance().findContract(contract.symbol);
        instrument.setConid(known != null && known.secType.equals(contract.type) ? known.conid : 0);
        instrument.setDescription(contract.description);
        instrument.setExpiry(expiry);
        instrument.setExchangeInfo(new ExchangeInfo(contract.exchanges, contract.orderTypes));
        return instrument;
    }

    /** The predefined account lists of the user, as the server lists them; empty for a user without lists. */
    public jfix.PreDefinedUserAcctList getAccountLists(String user) {
        String[] l = null;
        try {
            l = server().accountLists(user);
        } catch (IOException e) {
            StringUtils.logError("account lists failed for " + user, e);
        }
        if (l == null) {
            l = new String[15];
        }
        return new jfix.PreDefinedUserAcctList(l[0], l[1], l[2], l[3], l[4], l[5], l[6], l[7], l[8], l[9], l[10], l[11],
                l[12], l[13], l[14]);
    }

    public ExchangeInfo getExchangeInfo(String symbol, String localSymbol, String expiry, ItemType type, String currency,
            String exchange) {
        for (ContractServer.Contract c : search(symbol)) {
            if (c.type.equals(typeCode(type)) && (currency == null || currency.equals(c.currency))) {
                return new ExchangeInfo(c.exchanges, c.orderTypes);
            }
        }
        return ExchangeInfo.UNKNOWN;
    }



    private static final String[] MONTH_CODES = jutils.StringUtils.MONTHS;

    /** The month code of an expiry: "202703" gives "MAR27". */
    public static String monthCode(String expiry) {
        return MONTH_CODES[Integer.parseInt(expiry.substring(4, 6)) - 1] + expiry.substring(2, 4);
    }

    private static String monthList(List<String> expiries, boolean quarterlyOnly) {
        java.util.StringJoiner list = new java.util.StringJoiner(";");
        for (String e : expiries) {
            int month = Integer.parseInt(e.substring(4, 6));
            if (!quarterlyOnly || month % 3 == 0) {
                list.add(monthCode(e));
            }
        }
        return list.toString();
    }

    /**
     * The contract menu's items for a symbol: a stock section (smart and routed stock, options and
     * futures with their months, forex, combos, details and all), and one section for each entry kind
     * that takes a section of its own: limit, stop, block and bonds.
     */
    public jfix.ItemGroup group(String symbol) {
        List<ContractServer.Contract> contracts = search(symbol);
        if (contracts.isEmpty()) {
            return new jfix.ItemGroup(symbol);
        }
        String code = contracts.get(0).symbol;
        jfix.ContractItem main = section(code, contracts.get(0).description);
        List<jfix.ContractItem> items = new java.util.ArrayList<>();
        items.add(wrap(main, ItemType.SIMPLE));
        String futures = null;
        String futuresCompact = null;
        boolean perpetual = false;
        for (ContractServer.Contract c : contracts) {
            switch (c.type) {
                case "STK":
                    main.setName(c.description);
                    main.setTag(c.exchange);
                    main.setHint(c.exchange);
                    for (ItemType t : new ItemType[] {ItemType.SIMPLE, ItemType.SMART, ItemType.ORDER, ItemType.ALL}) {
                        main.addType(t);
                    }
                    for (ItemType kind : new ItemType[] {ItemType.GROUP, ItemType.STOP, ItemType.BLOCK}) {
                        jfix.ContractItem s = section(code, c.description + " - "
                                + jfix.LabelFactory.getLabel(kind == ItemType.GROUP ? ItemType.LIMIT : kind));
                        s.setTag(c.exchange);
                        s.addType(kind);
                        items.add(wrap(s, kind));
                    }
                    break;
                case "OPT":
                    main.setMonths(ItemType.OPTION, monthList(c.expiries, false), monthList(c.expiries, true));
                    break;
                case "FUT":
                    futures = monthList(c.expiries, false);
                    futuresCompact = monthList(c.expiries, true);
                    break;
                case "PERP":
                    perpetual = true;
                    break;
                case "CASH":
                    main.addType(ItemType.MARKET);
                    break;
                case "BOND":
                    jfix.ContractItem bonds = section(code, c.description);
                    bonds.addType(ItemType.EXTRA);
                    items.add(wrap(bonds, ItemType.EXTRA));
                    break;
                default:
                    break;
            }
        }
        if (futures != null || perpetual) {
            String months = futures == null ? "NOEXP" : perpetual ? futures + ";NOEXP" : futures;
            main.setMonths(ItemType.DETAIL, months, futuresCompact);
        }
        if (!combos(symbol).isEmpty()) {
            main.addType(ItemType.COMBO);
        }
        return new jfix.ItemGroup(symbol, items.toArray(new jfix.ContractItem[0]));
    }

    /** A section of the symbol; its codes list the kinds the user may not trade. */
    private static jfix.ContractItem section(String code, String name) {
        jfix.ContractItem section = new jfix.ContractItem(code);
        section.setName(name);
        section.setCategory("1");
        section.getCodes().add("NONE");
        // demo users may not trade options: OPTION is among the section's restricted codes
        obtator.jclient.login.LoginInfo login = ClientContext.getInstance().loginManager().getLoginInfo();
        if (login != null && login.isDemo()) {
            section.getCodes().add(ItemType.OPTION.getCode());
        }
        return section;
    }

    /** The menu item of a section: entries check their kind against the item's type. */
    private static jfix.ContractItem wrap(jfix.ContractItem section, ItemType kind) {
        jfix.ContractItem item = new jfix.ContractItem(section.getCode());
        item.setName(section.getName());
        item.setCategory(section.getCategory());
        item.setType(kind);
        item.setGroup(new jfix.ItemGroup(section.getCode(), section));
        return item;
    }

    private List<ContractServer.Combo> combos(String symbol) {
        try {
            return server().combos(symbol);
        } catch (IOException e) {
            StringUtils.logError("combo service failed for " + symbol, e);
            return java.util.Collections.emptyList();
        }
    }

    /** The server's contract type asked by a menu request's kind; null asks for every type. */
    private static String typeFor(ItemType kind) {
        switch (kind) {
            case OPTION: return "OPT";
            case DETAIL: case FUTURE: return "FUT";
            case MARKET: case FOREX: case CASH: return "CASH";
            case PRICE: case EXTRA: case BOND: return "BOND";
            case ALL: return null;
            default: return "STK";
        }
    }

    /**
     * The contracts a menu request asks for: the symbol's contracts of the request's type, in the
     * requested expiry month (or the perpetual one for "NOEXP"), on the requested exchange when it
     * names one; combo requests get the symbol's combos.
     */
    public jsecdef.SearchResults find(OrderRequest request) {
        jsecdef.SearchResults results = new jsecdef.SearchResults();
        String symbol = request.getSymbol();
        if (symbol == null) {
            return results;
        }
        if (request instanceof ComboOrderRequest || request.getItemType() == ItemType.COMBO) {
            for (ContractServer.Combo combo : combos(symbol)) {
                if (request.getExpiryMode() == null || request.getExpiryMode().equals(combo.name)) {
                    results.add(comboInstrument(combo, request));
                }
            }
            return results;
        }
        String type = typeFor(request.getItemType());
        boolean noExpiry = "NOEXP".equals(request.getExpiryMode());
        if (noExpiry && "FUT".equals(type)) {
            type = "PERP";
        }
        String exchange = request.getExchange();
        boolean anyExchange = StringUtils.isEmpty(exchange) || "SMART".equals(exchange) || "BEST".equals(exchange);
        for (ContractServer.Contract c : search(symbol)) {
            if (type != null && !type.equals(c.type) || !anyExchange && !c.exchanges.contains(exchange)) {
                continue;
            }
            if (c.expiries.isEmpty() || noExpiry || request.getExpiryMode() == null && type == null) {
                results.add(result(c, null, request));
            } else {
                for (String expiry : c.expiries) {
                    if (request.getExpiryMode() == null || request.getExpiryMode().equals(monthCode(expiry))) {
                        if (c.strikes.isEmpty()) {
                            results.add(result(c, expiry, request));
                        }
                        for (String strike : c.strikes) {
                            Instrument option = result(c, expiry, request);
                            option.setStrike(Double.parseDouble(strike.substring(0, strike.length() - 1)),
                                    strike.substring(strike.length() - 1));
                            results.add(option);
                        }
                    }
                }
            }
        }
        return results;
    }

    private Instrument result(ContractServer.Contract c, String expiry, OrderRequest request) {
        Instrument instrument = instrumentFor(c, expiry);
        instrument.setType(request.getItemType());
        if (!StringUtils.isEmpty(request.getExchange()) && !"BEST".equals(request.getExchange())) {
            instrument.setRoute(request.getExchange());
        }
        return instrument;
    }

    private Instrument comboInstrument(ContractServer.Combo combo, OrderRequest request) {
        String currency = request instanceof ComboOrderRequest ? ((ComboOrderRequest) request).getCurrency() : "USD";
        Instrument instrument = new Instrument(combo.symbol, ItemType.COMBO, "SMART", currency);
        instrument.setDescription(combo.name);
        instrument.setType(ItemType.COMBO);
        jcomb.ComboLegs legs = new jcomb.ComboLegs();
        for (ContractServer.Leg leg : combo.legs) {
            Instrument li = new Instrument(leg.symbol, itemType(leg.type), "SMART", currency);
            li.setExpiry(leg.expiry);
            legs.add(new jcomb.ComboLeg(li, Math.abs(leg.ratio), leg.ratio > 0 ? "BUY" : "SELL", leg.symbol));
        }
        instrument.setLegs(legs);
        return instrument;
    }

    /** The combos the combo service has for the request's symbol; null when there are none. */
    public jcomb.ComboResult fetch(jcomb.ComboRequest request) {
        jcomb.ComboResult result = new jcomb.ComboResult();
        for (ContractServer.Combo combo : combos(request.getSymbol())) {
            OrderRequest r = new OrderRequest(request.getAccount(), "SMART", ItemType.COMBO, "SMART");
            result.add(combo.name, comboInstrument(combo, r).getLegs());
        }
        return result.getCombos().isEmpty() ? null : result;
    }

    /** The stocks of the companies whose name contains the text. */
    public jsecdef.SearchResults searchCompany(String text) {
        jsecdef.SearchResults results = new jsecdef.SearchResults();
        try {
            for (String symbol : server().searchCompany(text)) {
                ContractServer.Contract stock = server().find(symbol, "STK");
                if (stock != null) {
                    results.add(instrumentFor(stock, null));
                }
            }
        } catch (IOException e) {
            StringUtils.logError("company search failed for " + text, e);
        }
        return results;
    }


}
