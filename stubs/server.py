#!/usr/bin/env python3
"""Stand-in for the federation's web services, for running the app on this machine.

Serves every endpoint of network/FFBBService.kt on 127.0.0.1, from a JSON data file (stubs/data.json
by default). An endpoint is found by the last segment of the path, so it answers under any base
path. Replies are computed from the query and the data; an unknown id gives an empty reply. JSON is
sent in ISO-8859-1, as the app decodes it, so the data must hold Latin-1 text only. Strings in the
data that start with /images/ or /files/ are sent as absolute URLs on this server, which serves
them as generated solid-colour PNGs and a one-page PDF.

    python3 stubs/server.py [--port N] [data.json]        (port 8080 by default)
"""
import argparse
import hashlib
import json
import os
import re
import struct
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PAGE_SIZE = 3
EMPTY_RESULTS = {"subCompetitions": [], "groups": [], "matchs": [], "standings": [], "days": [],
                 "currentDay": ""}
DATA = {}


def contains(text, part):
    return part.lower() in (text or "").lower()


def by_type(items, q):
    return [c for c in items if c.get("type") == q("type")]


def values(items):
    return {"Values": items}


def club_hex_id(club):
    # The app sends ClubSearchResult.getIdOrg: the decimal idOrg, truncated, in lower-case hex.
    try:
        return format(int(float(club["idOrg"])), "x")
    except ValueError:
        return "0"


def lives(q):
    return DATA["lives"]


def videos(q):
    items = DATA["videos"]
    token = q("pageToken") or "0"
    start = int(token) if token.isdigit() else len(items)
    # The token is the start index; the last page has an empty nextPageToken.
    end = start + PAGE_SIZE
    return {"items": items[start:end], "pageInfo": {"totalResults": len(items)},
            "nextPageToken": str(end) if end < len(items) else ""}


def news(q):
    return [{k: v for k, v in actu.items() if k != "text"} for actu in DATA["news"]]


def article(q):
    return next((actu for actu in DATA["news"] if actu["url"] == q("url")), {})


def top_championships(q):
    return values(by_type(DATA["topCompetitions"], q))


def leagues(q):
    # A league is listed for a type when it has competitions of that type.
    return values([l for l in DATA["leagues"] if by_type(DATA["leagueCompetitions"].get(l["id"], []), q)])


def areas(q):
    return values([a for a in DATA["areas"] if by_type(DATA["areaCompetitions"].get(a["id"], []), q)])


def league_competitions(q):
    return values(by_type(DATA["leagueCompetitions"].get(q("id"), []), q))


def area_competitions(q):
    return values(by_type(DATA["areaCompetitions"].get(q("id"), []), q))


def communes(q):
    return [c for c in DATA["communes"] if q("name") and contains(c["lbCmne"], q("name"))]


def search_club(q):
    found = [c for c in DATA["clubs"]
             if (q("idCmne") or q("nomOrg"))
             and (not q("idCmne") or c["commune"]["idCmne"] == q("idCmne"))
             and (not q("nomOrg") or contains(c["nomOrg"], q("nomOrg")))]
    return [{k: v for k, v in c.items() if k not in ("infos", "teams", "fields")} for c in found]


def club(q):
    found = next((c for c in DATA["clubs"] if club_hex_id(c) == q("id")), None)
    if found is None:
        return {"infos": [], "teams": [], "fields": []}
    return {k: found[k] for k in ("infos", "teams", "fields")}


def results(q):
    found = next((r for r in DATA["results"]
                  if (r["id"], r["subCompetition"], r["group"], r["type"])
                  == (q("id"), q("subCompetition"), q("group"), q("type"))), None)
    if found is None:
        return EMPTY_RESULTS
    reply = {k: found.get(k, v) for k, v in EMPTY_RESULTS.items()}
    if q("day"):
        reply["matchs"] = [m for m in reply["matchs"] if str(m["round"]) == q("day")]
    return reply


def match_detail(q):
    return values(DATA["matchDetails"].get(q("matchId"), []))


def pub(q):
    return DATA["pubs"]


ENDPOINTS = {
    "lives.php": lives,
    "videos.php": videos,
    "news.php": news,
    "actu2.php": article,
    "topChampionships.php": top_championships,
    "leagues.php": leagues,
    "areas.php": areas,
    "leagueCompetitions.php": league_competitions,
    "areaCompetitions.php": area_competitions,
    "communes.php": communes,
    "search_club.php": search_club,
    "club2.php": club,
    "results3.php": results,
    "matchDetail.php": match_detail,
    "pub": pub,
}


def png(name):
    """Solid-colour PNG, coloured from the name, sized from a WxH in the name (320x180 otherwise)."""
    size = re.search(r"(\d+)x(\d+)", name)
    width, height = (int(size.group(1)), int(size.group(2))) if size else (320, 180)
    rgb = hashlib.md5(name.encode()).digest()[:3]
    rows = (b"\0" + rgb * width) * height

    def chunk(kind, body):
        return (struct.pack(">I", len(body)) + kind + body
                + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF))

    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def pdf():
    """One blank page; the xref offsets are computed, so readers accept it."""
    objects = [b"<< /Type /Catalog /Pages 2 0 R >>",
               b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>"]
    out = b"%PDF-1.4\n"
    offsets = []
    for number, body in enumerate(objects, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n%s\nendobj\n" % (number, body)
    xref = len(out)
    out += b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1)
    out += b"".join(b"%010d 00000 n \n" % offset for offset in offsets)
    return out + b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (
        len(objects) + 1, xref)


def absolute(value, base):
    if isinstance(value, dict):
        return {k: absolute(v, base) for k, v in value.items()}
    if isinstance(value, list):
        return [absolute(v, base) for v in value]
    if isinstance(value, str) and value.startswith(("/images/", "/files/")):
        return base + value
    return value


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        name = url.path.rstrip("/").rsplit("/", 1)[-1]
        query = parse_qs(url.query)
        if url.path.startswith("/images/"):
            self.reply(200, "image/png", png(name))
        elif url.path.startswith("/files/") and name.endswith(".pdf"):
            self.reply(200, "application/pdf", pdf())
        elif name in ENDPOINTS:
            body = ENDPOINTS[name](lambda key: query.get(key, [""])[0])
            base = "http://" + self.headers.get("Host", "%s:%d" % self.server.server_address)
            text = json.dumps(absolute(body, base), ensure_ascii=False)
            self.reply(200, "application/json; charset=iso-8859-1", text.encode("latin-1"))
        else:
            self.reply(404, "text/plain", b"not found\n")

    def reply(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("data", nargs="?",
                        default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("serving %s on http://127.0.0.1:%d/" % (args.data, args.port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
