#!/usr/bin/env python3
"""Stand-in for the campus app's server, which is not part of this source.

It answers the two actions that the screens call, computing each answer from a data file
(stubs/data.json, or the path given as the first argument):

  POST /mobileapi/protect/schedule/getScheduleList     userName, page
  POST /mobileapi/protect/jcut_salary/getSalaryList    userName, currentPage, pageSize

Schedule items in the data file carry "day", an offset in days from today; the answer holds the
week `page` weeks from the current one, Sunday to Saturday, one {"rq", "detail"} per date with
items. Salary records are answered newest month first, a page at a time, each entry filled with the
person's details and the month's totals summed from its entries. A refused request is answered
with an HTTP error whose body is the message that the screen shows.

Run: python3 stubs/server.py [data.json]   (listens on localhost:8080, the app's server_url)
"""
import datetime
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PORT = 8080
DATA_FILE = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), "data.json")


class RequestError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


def int_param(params, name):
    try:
        return int(params.get(name, ""))
    except ValueError:
        raise RequestError(400, "参数 %s 不是整数" % name)


def schedule_list(user, params):
    today = datetime.date.today()
    # weekday() is 0 for Monday; the week starts on Sunday
    sunday = today - datetime.timedelta(days=(today.weekday() + 1) % 7) + datetime.timedelta(weeks=int_param(params, "page"))
    answer = []
    for n in range(7):
        date = sunday + datetime.timedelta(days=n)
        detail = []
        for item in user.get("schedule", []):
            if today + datetime.timedelta(days=item["day"]) != date:
                continue
            entry = {k: v for k, v in item.items() if k != "day"}
            entry["startTime"] = "%s %s" % (date, item["startTimeReal"])
            entry["endTime"] = "%s %s" % (date, item["endTimeReal"])
            entry["timeflag"] = "0" if date >= today else "1"
            detail.append(entry)
        if detail:
            detail.sort(key=lambda e: e["startTimeReal"])
            answer.append({"rq": str(date), "detail": detail})
    return answer


def salary_list(user, params):
    page, size = int_param(params, "currentPage"), int_param(params, "pageSize")
    if page < 1 or size < 1:
        raise RequestError(400, "分页参数错误")
    records = sorted(user.get("salary", []), key=lambda r: r["gzny"], reverse=True)
    answer = []
    for record in records[(page - 1) * size:page * size]:
        year, month = record["gzny"].split("-")
        person = user.get("person", {})
        zx = [{**person, "nian": year, "yue": month, **entry} for entry in record["zx"]]
        totals = {key: "%.2f" % sum(float(e.get(field, 0)) for e in zx)
                  for key, field in (("yfhz", "yfhj"), ("kkhz", "kkhj"), ("sfhz", "sfje"))}
        answer.append({**record, "yhid": person.get("gh", ""), "zx": zx, **totals})
    return answer


ACTIONS = {
    "/mobileapi/protect/schedule/getScheduleList": schedule_list,
    "/mobileapi/protect/jcut_salary/getSalaryList": salary_list,
}


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url = urlsplit(self.path)
        query = url.query
        if self.command == "POST":
            length = int(self.headers.get("Content-Length") or 0)
            query += "&" + self.rfile.read(length).decode("utf-8")
        params = {k: v[0] for k, v in parse_qs(query).items()}
        try:
            action = ACTIONS.get(url.path)
            if action is None:
                raise RequestError(404, "没有这个服务：%s" % url.path)
            if not params.get("userName", "").strip():
                raise RequestError(400, "缺少用户名 userName")
            with open(DATA_FILE, encoding="utf-8") as f:
                users = json.load(f)["users"]
            status, ctype, body = 200, "application/json", json.dumps(action(users.get(params["userName"], {}), params), ensure_ascii=False)
        except RequestError as e:
            status, ctype, body = e.status, "text/plain", str(e)
        data = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype + "; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = answer


if __name__ == "__main__":
    print("stub server on http://localhost:%d/ with %s" % (PORT, DATA_FILE), flush=True)
    ThreadingHTTPServer(("localhost", PORT), Handler).serve_forever()
