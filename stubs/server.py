#!/usr/bin/env python3
"""Stand-in for the app's server, whose hosts can't be reached from here.

It answers GET /app/services/api_passbook.php and /app/services/api_lucky_draw.php with
?customer_id=N on 127.0.0.1, computing each answer from data.json beside it, read at start.

    python3 stubs/server.py PORT

PORT 0 takes a free port; the first line printed is the base address to give the app as
-Dsafala.api.base.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlparse

DATA = json.loads((Path(__file__).parent / "data.json").read_text())


def find(table, row_id):
    return next((row for row in DATA[table] if row["id"] == row_id), None)


def money(amount):
    return "%.2f" % amount


def passbook(customer):
    scheme = find("schemes", customer["scheme_id"])
    agent = find("agents", customer["agent_id"])
    payments = [row for row in DATA["payments"] if row["customer_id"] == customer["id"]]
    deliveries = [row for row in DATA["deliveries"] if row["customer_id"] == customer["id"]]
    paid = sum(row["amount"] for row in payments)
    return {
        "status": "success",
        "customer_data": {
            "customer_name": customer["name"],
            "card_number": customer["card_number"],
            "scheme_name": scheme["name"],
            "agent_name": agent["name"],
            "agent_code": agent["code"],
            "target_amount": money(scheme["target_amount"]),
            "paid_amount": money(paid),
            "balance_amount": money(scheme["target_amount"] - paid),
        },
        "payments": [dict(row, amount=money(row["amount"])) for row in payments],
        "deliveries": [dict(row, price=money(row["price"]), adjustment=money(row["adjustment"]))
                       for row in deliveries],
    }


def lucky_draw(customer):
    scheme = find("schemes", customer["scheme_id"])
    draws = [row for row in DATA["draw_winners"] if row["scheme_id"] == scheme["id"]]
    if not draws:
        return {"status": "success", "has_draw": False, "scheme_name": scheme["name"],
                "message": "No lucky draw has been held for " + scheme["name"] + " yet."}
    winners = []
    for row in draws:
        if row["announced_date"]:
            winner = find("customers", row["customer_id"])
            winners.append({
                "draw_month": row["draw_month"],
                "prize_rank": row["prize_rank"],
                "prize_item": row["prize_item"],
                "customer_name": winner["name"],
                "card_number": winner["card_number"],
                "announced_date": row["announced_date"],
            })
    videos = {row["draw_month"]: row["url"]
              for row in DATA["draw_videos"] if row["scheme_id"] == scheme["id"]}
    return {"status": "success", "has_draw": True, "scheme_name": scheme["name"],
            "videos": videos, "winners": winners}


APIS = {"/app/services/api_passbook.php": passbook, "/app/services/api_lucky_draw.php": lucky_draw}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        api = APIS.get(url.path)
        if api is None:
            self.send_error(404)
            return
        customer_id = parse_qs(url.query).get("customer_id", [""])[0]
        customer = find("customers", int(customer_id)) if customer_id.isdigit() else None
        answer = api(customer) if customer else {"status": "error", "message": "Customer not found."}
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()
