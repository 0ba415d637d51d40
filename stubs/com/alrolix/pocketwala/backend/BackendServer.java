// Stand-in for the agency's backend web API that UserServices calls: it can't be had here. A small
// HTTP server (JDK HttpServer and Gson) on a loopback port, holding employees, customers and
// notifications in memory. Only the paths that the app calls are served. Confirming customers and
// sending notifications are the agency's side: confirmCustomer and addNotification do them
// in-process.
package com.alrolix.pocketwala.backend;

import com.alrolix.pocketwala.Pojo.Pojo_CustomerDetails;
import com.alrolix.pocketwala.Pojo.Pojo_InvestmentType;
import com.alrolix.pocketwala.Pojo.Pojo_UNotification;
import com.alrolix.pocketwala.Pojo.Pojo_UserDetails;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each request goes through the synchronized handle, which splits the path after "/api/" into
 * segments, decodes the URL-encoded body into a form map and has answer choose a case by the first
 * segment. An unknown segment, or a customer update or delete by a different EmpId, gives 404 with
 * an empty body; any RuntimeException, such as a missing employee or a bad number, gives 400 with
 * the exception text. Every other result is sent as 200 with Gson JSON, and a null result is sent
 * as "null". Dates in request paths use MM-dd-yyyy, while stored customer dates use dd-MM-yyyy.
 * New customers take the next id from a counter and start as "Pending". The public in-process
 * methods share the same lock as handle.
 */
public class BackendServer {

    static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static class Employee {
        int EmpId;
        String EmpName, MobileNo, AadharNo, Address, Password, ReferenceNumber;
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<Integer, Employee> employees = new LinkedHashMap<>();
    private final Map<Integer, Pojo_CustomerDetails> customers = new LinkedHashMap<>();
    private final Map<Integer, String> investmentTypes = new LinkedHashMap<>();
    private final TreeMap<LocalDate, List<Pojo_UNotification>> notifications = new TreeMap<>();
    private int lastEmpId, lastCustId;

    /** Starts on the given loopback port (0 picks a free one). */
    public BackendServer(int port) throws IOException {
        investmentTypes.put(1, "SIP");
        investmentTypes.put(2, "Mutual Fund");
        investmentTypes.put(3, "Fixed Deposit");
        investmentTypes.put(4, "Life Insurance");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** The base URL that APIClient takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void confirmCustomer(int custId) {
        customers.get(custId).setStatus("Confirmed");
    }

    public synchronized void addNotification(LocalDate date, String title, String message) {
        Pojo_UNotification notification = new Pojo_UNotification();
        notification.setTitle(title);
        notification.setMessage(message);
        notifications.computeIfAbsent(date, d -> new ArrayList<>()).add(notification);
    }

    public synchronized Pojo_CustomerDetails customer(int custId) {
        return customers.get(custId);
    }

    public synchronized String referenceNumber(int empId) {
        return employees.get(empId).ReferenceNumber;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object answer;
        try {
            answer = answer(path, form);
        } catch (RuntimeException e) {
            reply(exchange, 400, e.toString());
            return;
        }
        reply(exchange, answer == NOT_FOUND ? 404 : 200, answer == NOT_FOUND ? "" : gson.toJson(answer));
    }

    private static final Object NOT_FOUND = new Object();

    private Object answer(String[] path, Map<String, String> form) {
        switch (path[0]) {
            case "SelectEmpLogin":
                for (Employee employee : employees.values()) {
                    if (employee.MobileNo.equals(form.get("MobileNo")) && employee.Password.equals(form.get("Password"))) {
                        Pojo_UserDetails user = new Pojo_UserDetails();
                        user.setEmpId(employee.EmpId);
                        user.setEmpName(employee.EmpName);
                        return user;
                    }
                }
                return null;
            case "Update_ReferenceNumber":
                employees.get(Integer.parseInt(form.get("EmpId"))).ReferenceNumber = form.get("ReferenceNumber");
                return null;
            case "Insert_Employee":
                Employee employee = gson.fromJson(gson.toJson(form), Employee.class);
                employee.EmpId = ++lastEmpId;
                employees.put(employee.EmpId, employee);
                return employee.EmpId;
            case "SelectInvestmentType":
                List<Pojo_InvestmentType> types = new ArrayList<>();
                for (Map.Entry<Integer, String> entry : investmentTypes.entrySet()) {
                    Pojo_InvestmentType type = new Pojo_InvestmentType();
                    type.setInvestmentTypeId(entry.getKey());
                    type.setInvestmentType(entry.getValue());
                    types.add(type);
                }
                return types;
            case "Insert_Customer":
            case "Update_Customer":
                Pojo_CustomerDetails customer = gson.fromJson(gson.toJson(form), Pojo_CustomerDetails.class);
                Employee owner = employees.get(customer.getEmpId());
                customer.setEmpName(owner.EmpName);
                customer.setMobileNo(owner.MobileNo);
                customer.setInvestmentType(investmentTypes.get(customer.getInvestmentTypeId()));
                if (path[0].equals("Insert_Customer")) {
                    customer.setCustId(++lastCustId);
                    customer.setDate(LocalDate.now().format(SHOWN));
                    customer.setStatus("Pending");
                } else {
                    Pojo_CustomerDetails stored = customers.get(customer.getCustId());
                    if (stored == null || stored.getEmpId() != customer.getEmpId()) {
                        return NOT_FOUND;
                    }
                    customer.setDate(stored.getDate());
                    customer.setStatus(stored.getStatus());
                }
                customers.put(customer.getCustId(), customer);
                return customer.getCustId();
            case "SelectCustomersConfirmed":
                LocalDate from = LocalDate.parse(path[3], SENT), to = LocalDate.parse(path[4], SENT);
                String status = path[5].equals("5") ? "Confirmed" : "Pending";
                List<Pojo_CustomerDetails> found = new ArrayList<>();
                for (Pojo_CustomerDetails each : customers.values()) {
                    LocalDate date = LocalDate.parse(each.getDate(), SHOWN);
                    if (each.getEmpId() == Integer.parseInt(path[1]) && each.getInvestmentTypeId() == Integer.parseInt(path[2])
                            && !date.isBefore(from) && !date.isAfter(to) && each.getStatus().equals(status)) {
                        found.add(each);
                    }
                }
                return found;
            case "SelectCustomersByCustId":
                return customers.get(Integer.parseInt(path[1]));
            case "Delete_Customer":
                Pojo_CustomerDetails deleted = customers.get(Integer.parseInt(form.get("CustId")));
                if (deleted == null || deleted.getEmpId() != Integer.parseInt(form.get("EmpId"))) {
                    return NOT_FOUND;
                }
                customers.remove(deleted.getCustId());
                return null;
            case "Select_Notifications":
                List<Pojo_UNotification> inRange = new ArrayList<>();
                for (List<Pojo_UNotification> ofDay : notifications.subMap(LocalDate.parse(path[1], SENT), true,
                        LocalDate.parse(path[2], SENT), true).values()) {
                    inRange.addAll(ofDay);
                }
                return inRange;
            default:
                return NOT_FOUND;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
